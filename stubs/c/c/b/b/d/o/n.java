// Stand-in for Google Play services' default status-to-exception converter; see README.
package c.c.b.b.d.o;

import com.google.android.gms.common.api.Status;

public class n {
    public interface b_2 {
        Exception a(Status status);
    }

    public static final b_2 a = status -> new Exception(status.toString());
}
