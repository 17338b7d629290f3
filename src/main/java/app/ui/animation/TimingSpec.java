package app.ui.animation;

import android.animation.TimeInterpolator;

/**
 * When one animated property starts, how long it runs, its interpolator and how it repeats. Two
 * timings are equal when these match, the interpolators by class.
 */
public final class TimingSpec {
    public long startDelay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimingSpec)) {
            return false;
        }
        TimingSpec other = (TimingSpec) obj;
        if (this.startDelay != other.startDelay || this.duration != other.duration
                || this.repeatCount != other.repeatCount || this.repeatMode != other.repeatMode) {
            return false;
        }
        Class<?> interpolatorClass = this.interpolator == null ? null : this.interpolator.getClass();
        Class<?> otherClass = other.interpolator == null ? null : other.interpolator.getClass();
        return interpolatorClass == otherClass;
    }

    @Override
    public int hashCode() {
        int result = (int) (this.startDelay ^ (this.startDelay >>> 32));
        result = 31 * result + (int) (this.duration ^ (this.duration >>> 32));
        result = 31 * result + (this.interpolator == null ? 0 : this.interpolator.getClass().hashCode());
        result = 31 * result + this.repeatCount;
        return 31 * result + this.repeatMode;
    }

    @Override
    public String toString() {
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + this.startDelay + " duration: " + this.duration
                + " interpolator: " + (this.interpolator == null ? null : this.interpolator.getClass())
                + " repeatCount: " + this.repeatCount + " repeatMode: " + this.repeatMode + "}\n";
    }
}
