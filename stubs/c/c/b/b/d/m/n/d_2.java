// Stand-in for Google Play services' API call base; see README.
package c.c.b.b.d.m.n;

import com.google.android.gms.common.api.internal.BasePendingResult;

/** A call that c.c.b.b.d.m.d_2.a(..) runs; it sets its own result. */
public abstract class d_2<R> extends BasePendingResult<R> {
    public abstract void run();
}
