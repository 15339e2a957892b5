/*
 * Posts a play-reminder notification and then schedules its own next run. The constructor creates
 * the notification channel on Android O and later, and prepares builder so that tapping the
 * notification opens MainMenuActivity with the FromNotification extra. doWork sets a random
 * message, hands the built notification to notificationManager, and enqueues a new PlayReminder
 * run 3 to 9 days away with REPLACE, the same unique name MainMenuActivity uses.
 */
package valbetix.android.sinhalawordshuffle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.h.d.g;
import b.h.d.k;
import b.x.f;
import b.x.n;
import b.x.w.l;

import java.util.concurrent.TimeUnit;

public class NotificationWorker extends Worker{
    public g builder;
    public k notificationManager;
    /**
     * Shared by the constructor and doWork; (int)(Math.random()*messages.length) is always 0 to 4
     * here, for example 0.83 gives 4.
     */
    public static String[] messages = {"Time to shuffle some words!",
            "පදපෙරළමු ද?",
            "Let's beat your high score!",
            "Come find the remaining words...",
            "Let's play again!"};

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams){
        super(context,workerParams);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // The same literal id is passed to the builder at 576, so the notification lands in
            // the channel created here.
            String id = "SinhalaWordShuffleChannel16092020";
            String name = "Play reminder";
            String description = "Reminder to play!";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Pending intent to lead to main activity on click
        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
        // NEW_TASK with CLEAR_TASK opens MainMenuActivity in a fresh task, clearing any activities
        // already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        // MainMenuActivity.onCreate reads this extra and reports it as from_notification in the
        // app_open event.
        bundle.putBoolean("FromNotification",true);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),0,intent,0);

        // Only the constructor's initial text; doWork replaces it with a fresh random pick before
        // posting.
        int index = (int)(Math.random()*messages.length);

        g notificationBuilder = new g(context,"SinhalaWordShuffleChannel16092020");
        notificationBuilder.t.icon = R.drawable.tile_notification_icon;
        notificationBuilder.e("පදපෙරළිය - Sinhala Word Shuffle");
        notificationBuilder.d(messages[index]);
        notificationBuilder.g = 0;
        notificationBuilder.k = "msg";
        notificationBuilder.f = pendingIntent;
        notificationBuilder.c(true);
        builder = notificationBuilder;
        notificationManager = new k(context);
    }

    @NonNull
    @Override
    public ListenableWorker.a_2 doWork(){
        double rand = Math.random();
        int index = (int)(rand*messages.length);
        builder.d(messages[index]);

        // Send notification
        k manager = notificationManager;
        Notification notification = builder.a();
        Bundle extras = notification.extras;
        // The branch depends on the useSideChannel boolean in the built notification's extras.
        if(extras != null && extras.getBoolean("android.support.useSideChannel")){
            // delivered through the side channel instead of the system notification manager
            k.a_2 notifyTask = new k.a_2(manager.a_5.getPackageName(), 0, null, notification);
            // k.g is created at most once, lazily, under the k.f lock, and then receives the
            // notify task as a message.
            synchronized (k.f){
                if(k.g == null){
                    k.g = new k.c_2(manager.a_5.getApplicationContext());
                }
                k.g.d.obtainMessage(0, notifyTask).sendToTarget();
            }
            manager.b_4.cancel(null, 0);
        }else{
            manager.b_4.notify(null, 0, notification);
        }

        // Register periodic run of this worker again.
        int delay = 3 + (int)(Math.random() * 7);
        n periodicWork = new n.a_2(NotificationWorker.class).b(delay,TimeUnit.DAYS).a();
        l.c(this.getApplicationContext()).b("PlayReminder",f.REPLACE,periodicWork);

        return new ListenableWorker.a_2.c_2();
    }
}
