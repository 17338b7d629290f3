package com.bumptech.glide;

/**
 * An image request manager that follows the lifecycle of its screen.
 */
public class LifecycleRequestManager {
    public final Lifecycle lifecycle;

    public LifecycleRequestManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * The screen lifecycle; addListener adds a manager that is told of start, stop and destroy.
     */
    public interface Lifecycle {
        void addListener(LifecycleRequestManager listener);
    }
}
