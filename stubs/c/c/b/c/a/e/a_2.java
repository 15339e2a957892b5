// Stand-in for Play Core's ReviewInfo implementation; see README.
package c.c.b.c.a.e;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public class a_2 extends ReviewInfo {
    // What PlayCoreDialogWrapperActivity gets as "confirmation_intent".
    public final PendingIntent b;

    a_2(PendingIntent b) {
        this.b = b;
    }
}
