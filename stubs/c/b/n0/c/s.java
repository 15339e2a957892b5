// Stand-in for Facebook SharePhoto; see README.
package c.b.n0.c;

import android.graphics.Bitmap;

public class s {
    final Bitmap bitmap;

    s(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class b_2 {
        public Bitmap b;

        public s a() {
            return new s(b);
        }

        // Copies the given photo.
        public b_2 b(s photo) {
            if (photo != null) b = photo.bitmap;
            return this;
        }
    }
}
