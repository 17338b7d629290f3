package styleable;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * Attributes the drawing view reads from its layout, in index order: 0 background, 1
 * enableSignature, 2 penColor, 3 penSize.
 */
public final class DrawingStyleable {
    private DrawingStyleable() {
    }

    public static final int[] attrs = R.styleable.DrawingView;
}
