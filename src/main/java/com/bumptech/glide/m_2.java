package com.bumptech.glide;

/**
 * An image request manager that follows the lifecycle of its screen.
 */
public class m_2 {
    public final Lifecycle N;

    public m_2(Lifecycle lifecycle) {
        this.N = lifecycle;
    }

    /**
     * The screen lifecycle; l adds a manager that is told of start, stop and destroy.
     */
    public interface Lifecycle {
        void l(m_2 listener);
    }
}
