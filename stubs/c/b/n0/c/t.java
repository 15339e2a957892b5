// Stand-in for Facebook SharePhotoContent; see README.
package c.b.n0.c;

import java.util.ArrayList;
import java.util.List;

public class t {
    public final List<s> photos;
    public final e hashtag;

    /**
     * Keeps only photos and hashtag, unlike the library.
     */
    public t(b_2 builder, Object unused) {
        photos = new ArrayList<>(builder.g);
        hashtag = builder.f;
    }

    public static class b_2 {
        public final List<s> g = new ArrayList<>();
        public e f;
    }
}
