// Stand-in for Google Play services' BasePendingResult; see README.
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.List;

import c.c.b.b.d.m.f;

/** A result that is set once; listeners added before or after get it once. */
public abstract class BasePendingResult<R> extends f<R> {
    private R result;
    private boolean done;
    private final List<Listener<? super R>> waiting = new ArrayList<>();

    /** Sets the result. */
    public final void a(R r) {
        List<Listener<? super R>> now;
        synchronized (this) {
            if (done) throw new IllegalStateException("Result already set");
            result = r;
            done = true;
            now = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Listener<? super R> l : now) l.a(r);
    }

    @Override
    public final void b(Listener<? super R> listener) {
        synchronized (this) {
            if (!done) {
                waiting.add(listener);
                return;
            }
        }
        listener.a(result);
    }
}
