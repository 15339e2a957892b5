// Stand-in for the ad consent SDK's on-show listener of the form dialog: tells the form listener it opened; see README.
package com.google.ads.consent;

import android.content.DialogInterface;

public class ConsentForm$3 implements DialogInterface.OnShowListener {
    private final ConsentForm form;

    public ConsentForm$3(ConsentForm form) {
        this.form = form;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (form.listener != null) form.listener.d();
    }
}
