// Stand-in for AndroidX NotificationCompat.Builder: builds a framework Notification; see README.
package b.h.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class g {
    public final Notification t = new Notification(); // holds the small icon
    public int g;                                      // priority
    public String k;                                   // category
    public PendingIntent f;                            // content intent
    private final Context context;
    private final String channelId;
    private CharSequence title, text;
    private boolean autoCancel;

    public g(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        t.when = System.currentTimeMillis();
    }

    public g e(CharSequence s) {
        title = s;
        return this;
    }

    public g d(CharSequence s) {
        text = s;
        return this;
    }

    public g c(boolean cancel) {
        autoCancel = cancel;
        return this;
    }

    /**
     * This stub always uses the two-argument Notification.Builder constructor from API 26, where
     * the library also supports older releases.
     */
    public Notification a() {
        return new Notification.Builder(context, channelId).setSmallIcon(t.icon).setWhen(t.when)
                .setContentTitle(title).setContentText(text).setPriority(g).setCategory(k)
                .setContentIntent(f).setAutoCancel(autoCancel).build();
    }
}
