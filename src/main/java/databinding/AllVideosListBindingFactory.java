package databinding;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view-binding factory of the saved-files browser (kind 1, the only kind): inflates its
 * binding from the activity's layout inflater on first use.
 */
public final class AllVideosListBindingFactory implements Function0 {
    /**
     * Stored but not read by invoke.
     */
    public final int kind;
    public final Object owner;

    public AllVideosListBindingFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // owner must be an AllVideosList, or this cast throws ClassCastException; each call
        // inflates a fresh binding.
        AllVideosList activity = (AllVideosList) this.owner;
        return AllVideosListBinding.inflate(activity.getLayoutInflater());
    }
}
