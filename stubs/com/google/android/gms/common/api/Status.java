// Stand-in for Google Play services' Status (result status code); see README.
package com.google.android.gms.common.api;

import a.a.b.b.a_2;

public final class Status {
    /** Success. */
    public static final Status g = new Status(0, null);

    /** The status code: 0 (or below) is success, 4 sign-in required, 12501 cancelled, ... (a_2.m0 names them). */
    public final int c_4;
    private final String message;

    public Status(int code, String message) {
        c_4 = code;
        this.message = message;
    }

    /** Success? */
    public boolean F() {
        return c_4 <= 0;
    }

    @Override
    public String toString() {
        return "Status " + c_4 + " " + a_2.m0(c_4) + (message == null ? "" : ": " + message);
    }
}
