// Stand-in for Play Core's review-request task: answers with a review info; see README.
package c.c.b.c.a.e;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import c.c.b.c.a.g.n;

public class e implements Runnable {
    private final g service;
    private final n<?> source;
    private final n<Object> resultSource;

    @SuppressWarnings("unchecked")
    public e(g service, n source, n resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        try {
            // The confirmation intent names the wrapper activity of this app; nothing starts it.
            Intent confirm = new Intent(service.context, PlayCoreDialogWrapperActivity.class);
            int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
            resultSource.setResult(new a_2(PendingIntent.getActivity(service.context, 0, confirm, flags)));
        } catch (RuntimeException ex) {
            source.setException(ex);
        }
    }
}
