package fragment;

import androidx.fragment.app.FragmentManager;

/**
 * The fragment transactions of one host, run through its FragmentManager.
 */
public final class FragmentStack {
    public final FragmentManager manager;

    public FragmentStack(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Runs the pending transactions now. FragmentManager always runs them allowing state loss,
     * whatever allowStateLoss says.
     *
     * @return whether any transaction ran.
     */
    public boolean executePending(boolean allowStateLoss) {
        return manager.executePendingTransactions();
    }
}
