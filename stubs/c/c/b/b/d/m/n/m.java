// Stand-in for Google Play services' OptionalPendingResult wrapper; see README.
package c.c.b.b.d.m.n;

import c.c.b.b.d.m.f;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class m<R> extends f<R> {
    private final BasePendingResult<R> pending;

    public m(BasePendingResult<R> pending) {
        this.pending = pending;
    }

    @Override
    public void b(Listener<? super R> listener) {
        pending.b(listener);
    }
}
