// Stand-in for Play Core's review-flow result receiver: completes the flow when the wrapper activity reports; see README.
package c.c.b.c.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.c.b.c.a.g.n;

public class b_2 extends ResultReceiver {
    private final n<Void> flow;

    @SuppressWarnings("unchecked")
    public b_2(Handler handler, n flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.setResult(null);
    }
}
