/*
 * Builds a motion description from an animator resource. For each ObjectAnimator it records, under
 * the animated property name, the animator's PropertyValuesHolder array and a TimingSpec with its
 * delay, duration, interpolator and repeat settings. create inflates the resource and hands its
 * animators to fromAnimators, which fills both maps. Equality and hashing look only at the
 * timings.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class MotionSpec {
    /**
     * Keyed by property name; an animator whose name is already present replaces the earlier
     * entry, here and in timings.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();
    public final SimpleArrayMap timings = new SimpleArrayMap();

    public static MotionSpec create(Context context, int resId) {
        // Returns null when the resource inflates to null. Any exception, including the
        // IllegalArgumentException from fromAnimators, is logged with the ID in hex and also
        // becomes null.
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, resId);
            if (loadAnimator instanceof AnimatorSet) {
                // Only the set's direct children are used; a nested AnimatorSet among them is not
                // an ObjectAnimator and makes fromAnimators throw.
                return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator == null) {
                return null;
            }
            // A single animator is wrapped in a one-element list, so both paths go through
            // fromAnimators.
            ArrayList animators = new ArrayList();
            animators.add(loadAnimator);
            return fromAnimators(animators);
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resId), e);
            return null;
        }
    }

    public static MotionSpec fromAnimators(ArrayList animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            // Without an ObjectAnimator there is no property name to key on, so the whole spec is
            // rejected.
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.propertyValues.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A null or AccelerateDecelerate interpolator becomes fastOutSlowIn. Accelerate
            // becomes fastOutLinearIn, and Decelerate becomes linearOutSlowIn. Any other
            // interpolator is kept unchanged.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = AnimationUtils.fastOutLinearInInterpolator;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = AnimationUtils.linearOutSlowInInterpolator;
                }
            } else {
                interpolator = AnimationUtils.fastOutSlowInInterpolator;
            }
            TimingSpec timingSpec = new TimingSpec();
            // These defaults are replaced a few lines below by the animator's own repeat count and
            // mode.
            timingSpec.repeatCount = 0;
            timingSpec.repeatMode = 1;
            timingSpec.startDelay = startDelay;
            timingSpec.duration = duration;
            timingSpec.interpolator = interpolator;
            timingSpec.repeatCount = objectAnimator.getRepeatCount();
            timingSpec.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName2, timingSpec);
        }
        return motionSpec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MotionSpec) {
            // propertyValues is not compared, so specs with equal timings are equal even if their
            // values differ; hashCode also uses only timings, which keeps the two consistent.
            return this.timings.equals(((MotionSpec) obj).timings);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public String toString() {
        // Identifies the instance by its identity hash in hex and prints only the timings.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
