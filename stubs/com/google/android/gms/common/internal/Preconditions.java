// Stand-in for com.google.android.gms.common.internal.Preconditions: the not-null checks of the ads SDK's code.
package com.google.android.gms.common.internal;

public final class Preconditions {

    /** Returns the reference, or throws a NullPointerException with the message. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Not-null check without a message of its own. */
    public static <T> T checkNotNull(T reference) {
        return checkNotNull(reference, "null reference");
    }
}
