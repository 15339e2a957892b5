// Stand-in for AndroidX NotificationManagerCompat: posts through the system NotificationManager; see README.
package b.h.d;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class k {
    public static final Object f = new Object(); // side-channel lock
    public static c_2 g;                         // side-channel singleton
    public final Context a_5;
    public final NotificationManager b_4;

    public k(Context context) {
        a_5 = context;
        b_4 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // A queued notify(tag, id, notification) for the side channel.
    public static class a_2 {
        private final String pkg, tag;
        private final int id;
        private final Notification notification;

        public a_2(String pkg, int id, String tag, Notification notification) {
            this.pkg = pkg;
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    // Side channel: tasks sent to its handler are posted on the main looper through the system manager.
    public static class c_2 {
        public final Handler d;
        private final Context context;

        public c_2(Context context) {
            this.context = context;
            d = new Handler(Looper.getMainLooper(), this::deliver);
        }

        private boolean deliver(Message m) {
            if (!(m.obj instanceof a_2 task)) return false;
            if (!task.pkg.equals(context.getPackageName())) return true; // only this app's own notifications
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(task.tag, task.id, task.notification);
            return true;
        }
    }
}
