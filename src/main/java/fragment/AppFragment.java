package fragment;

/**
 * A fragment's animation state, made on first use.
 */
public class AppFragment {
    public AnimationInfo animationInfo;

    public AnimationInfo ensureAnimationInfo() {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        return animationInfo;
    }

    /**
     * Enter and exit animation settings of a fragment.
     */
    public static final class AnimationInfo {
    }
}
