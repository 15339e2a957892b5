// Stand-in for Facebook ShareDialog: starts its own share Intent for a result; see README.
package c.b.n0.d;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import c.b.f;
import c.b.g;
import c.b.i;
import c.b.l0.e;
import c.b.n0.c.t;

public class a_2 {
    private static final String ACTION_SHARE = "c.b.n0.d.SHARE";
    private static final int REQUEST_CODE = 4731;
    private final Activity activity;
    private g callback;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * This is true for link and photo content whatever is installed, while the library checks that
     * it has a way to show the dialog.
     */
    public static boolean g(Class<?> content) {
        return content == c.b.n0.c.f.class || content == t.class;
    }

    public void c(f manager, g callback) {
        this.callback = callback;
        ((e) manager).register(REQUEST_CODE, callback);
    }

    // Extras: "link" (link content), "photo_count" (photo content), "hashtag".
    public void d(Object content) {
        Intent share = new Intent(ACTION_SHARE);
        c.b.n0.c.e hashtag;
        if (content instanceof c.b.n0.c.f) {
            c.b.n0.c.f link = (c.b.n0.c.f) content;
            share.putExtra("link", link.link == null ? null : link.link.toString());
            hashtag = link.hashtag;
        } else if (content instanceof t) {
            t photos = (t) content;
            share.putExtra("photo_count", photos.photos.size());
            hashtag = photos.hashtag;
        } else {
            throw new IllegalArgumentException("Cannot share " + content);
        }
        if (hashtag != null) share.putExtra("hashtag", hashtag.tag);
        // A missing handler goes to the callback as an error here, where the library can fall back
        // to a web dialog.
        try {
            activity.startActivityForResult(share, REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            if (callback != null) callback.c(new i("No app takes the share."));
        }
    }
}
