package listeners;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the math screen: one page per added fragment, in the order added, each with
 * the title its tab shows.
 */
public final class MathPagerAdapter extends FragmentStateAdapter {
    /**
     * fragments and titles are parallel lists: index i of each belongs to page i. Add pages only
     * through addFragment so both lists keep the same length.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public MathPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /** Adds a page showing the fragment, with the given tab title. */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance; the position must be below getItemCount.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /** The tab title of the page at that position. */
    public CharSequence getPageTitle(int position) {
        // Uses the same index as createFragment; an index out of range throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
