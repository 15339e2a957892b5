// Stand-in for Facebook ShareLinkContent; see README.
package c.b.n0.c;

import android.net.Uri;

public class f {
    public final Uri link;
    public final e hashtag;

    /**
     * Keeps only link and hashtag, unlike the library.
     */
    public f(b_2 builder, Object unused) {
        link = builder.a;
        hashtag = builder.f;
    }

    public static class b_2 {
        public Uri a;
        public e f;
    }
}
