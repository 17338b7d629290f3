package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the audio-from-video screen: three buttons, the saved-files icon, and the result
 * block with the file name and its three actions.
 */
public final class AudioFromVideoBinding {
    /**
     * Root and contentLayout are both ConstraintLayout; contentLayout is the result block only.
     */
    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ImageView actionView;
    public final ConstraintLayout contentLayout;
    public final TextView fileNameText;
    public final Toolbar toolbar;
    public final TextView openFolderText;
    public final TextView shareText;
    public final TextView openWithText;

    /**
     * The three buttons are adjacent Button parameters, and the three result actions are adjacent
     * TextViews, so swapped arguments compile; toolbar sits between the file name and the actions.
     */
    public AudioFromVideoBinding(ConstraintLayout root, Button firstButton, Button secondButton, Button thirdButton,
            ImageView actionView, ConstraintLayout contentLayout, TextView fileNameText, Toolbar toolbar,
            TextView openFolderText, TextView shareText, TextView openWithText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.fileNameText = fileNameText;
        this.toolbar = toolbar;
        this.openFolderText = openFolderText;
        this.shareText = shareText;
        this.openWithText = openWithText;
    }
}
