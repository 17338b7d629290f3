package com.google.android.material.datepicker;

/**
 * A part of the date picker whose P step a click starts.
 */
public abstract class l_2 {

    /**
     * Called when the click starts the step; each subclass supplies it.
     */
    public abstract void P();
}
