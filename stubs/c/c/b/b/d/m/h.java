// Stand-in for Google Play services' pending result that the caller completes; see README.
package c.c.b.b.d.m;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class h<R> extends BasePendingResult<R> {
    /** The client is not needed: the caller sets the result with a(..). */
    public h(d_2 client) {
    }
}
