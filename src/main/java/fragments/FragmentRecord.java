package fragments;

import androidx.fragment.app.Fragment;

/**
 * A fragment without a view that keeps the image requests of its screen.
 */
public class FragmentRecord extends Fragment {
}
