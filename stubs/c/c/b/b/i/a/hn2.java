// Stand-in for AdMob's settings service; nothing is remote, initialisation completes on the main looper; see README.
package c.c.b.b.i.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class hn2 {
    private no2.a_2 callback;
    private ob adapters;
    private f configuration;
    private final List<Runnable> afterInit = new ArrayList<>();
    private boolean started, finished;

    hn2() {
    }

    public void P1(no2.a_2 callback) throws RemoteException {
        this.callback = callback;
    }

    public void O5(ob adapters) throws RemoteException {
        this.adapters = adapters;
    }

    public void S0() throws RemoteException {
        if (started) return;
        started = true;
        new Handler(Looper.getMainLooper()).post(this::finish);
    }

    // Runs the wrapped Runnable once initialisation has finished.
    public void t8(Object unused, c.c.b.b.f.b_2<?> wrapped) throws RemoteException {
        Object o = wrapped.unwrap();
        if (!(o instanceof Runnable)) return;
        if (finished) ((Runnable) o).run();
        else afterInit.add((Runnable) o);
    }

    public void G1(f configuration) throws RemoteException {
        this.configuration = configuration;
    }

    private void finish() {
        finished = true;
        // With the "init_available" flag off, GameActivity's own fallback (po2) answers the listener.
        boolean available = dm2.j.f.a(e0.G2);
        if (callback != null) callback.done(available);
        for (Runnable r : afterInit) r.run();
        afterInit.clear();
    }
}
