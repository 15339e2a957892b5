// Stand-in for Play Core's dialog wrapper activity: reports the review flow done at once; see README.
package com.google.android.play.core.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    // Makes sure the activity is enabled.
    public static void a(Context context) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, PlayCoreDialogWrapperActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(getIntent().getIntExtra("window_flags", 0));
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) receiver.send(RESULT_OK, new Bundle());
        finish();
    }
}
