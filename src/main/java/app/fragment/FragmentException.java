package app.fragment;

import common.AppFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unchecked exception that carries the fragment it was raised for, so a handler can tell which
 * screen failed.
 */
public final class FragmentException extends RuntimeException {
    public final AppFragment fragment;

    public FragmentException(AppFragment fragment, String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
