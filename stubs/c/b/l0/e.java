// Stand-in for Facebook CallbackManagerImpl: hands activity results to the callback registered for their request code; see README.
package c.b.l0;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import c.b.f;
import c.b.g;
import c.b.i;

public class e implements f {
    private final Map<Integer, g> callbacks = new HashMap<>();

    public void register(int requestCode, g callback) {
        callbacks.put(requestCode, callback);
    }

    // An "error" extra in the data means failure; otherwise RESULT_OK is success (with the data
    // Intent as the result) and anything else is a cancel.
    @SuppressWarnings("unchecked")
    public boolean a(int requestCode, int resultCode, Intent data) {
        g callback = callbacks.get(requestCode);
        if (callback == null) return false;
        String error = data == null ? null : data.getStringExtra("error");
        if (error != null) callback.c(new i(error));
        else if (resultCode == Activity.RESULT_OK) callback.a(data);
        else callback.b();
        return true;
    }
}
