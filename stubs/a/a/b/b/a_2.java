// Stand-in for Google Sign-In's static helpers (client, last account, status names); see README.
package a.a.b.b;

import android.app.Activity;
import android.content.Context;

import c.c.b.b.b.a.d.b_2;
import c.c.b.b.b.a.d.d.q;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    /** Name of a status code. */
    public static String m0(int code) {
        return switch (code) {
            case -1 -> "SUCCESS_CACHE";
            case 0 -> "SUCCESS";
            case 4 -> "SIGN_IN_REQUIRED";
            case 5 -> "INVALID_ACCOUNT";
            case 7 -> "NETWORK_ERROR";
            case 8 -> "INTERNAL_ERROR";
            case 10 -> "DEVELOPER_ERROR";
            case 13 -> "ERROR";
            case 14 -> "INTERRUPTED";
            case 15 -> "TIMEOUT";
            case 16 -> "CANCELED";
            case 12500 -> "SIGN_IN_FAILED";
            case 12501 -> "SIGN_IN_CANCELLED";
            case 12502 -> "SIGN_IN_CURRENTLY_IN_PROGRESS";
            default -> "unknown status code: " + code;
        };
    }

    /** The last signed-in account kept on this device (expired or not), or null. */
    public static GoogleSignInAccount Z(Context context) {
        return q.b(context).b;
    }

    /** A sign-in client for these options. */
    public static b_2 T(Activity activity, GoogleSignInOptions options) {
        return new b_2(activity, options);
    }
}
