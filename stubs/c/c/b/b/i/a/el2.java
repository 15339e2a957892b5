// Stand-in for AdMob's request converter: makes the request parcel; see README.
package c.c.b.b.i.a;

import android.content.Context;
import android.os.Bundle;

public class el2 {
    public static Bundle a(Context context, ko2 data) {
        Bundle request = new Bundle();
        request.putString("package", context.getPackageName());
        request.putBoolean("personalized", data.personalized);
        return request;
    }
}
