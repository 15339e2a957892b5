// Stand-in for the ad consent SDK's ConsentForm: a native dialog with the offered choices; the web page is not fetched; see README.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;

public class ConsentForm {
    public LoadState loadState = LoadState.NOT_READY;
    public final ConsentFormListener listener;
    public final WebView webView;
    public final Context context;
    public final Dialog dialog;

    public ConsentForm(Builder builder, Object unused) {
        context = builder.context;
        listener = builder.listener;
        webView = new FormView(context, this);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout choices = new LinearLayout(context);
        choices.setOrientation(LinearLayout.VERTICAL);
        choices.setGravity(Gravity.CENTER);
        choices.setBackgroundColor(Color.WHITE);
        if (builder.privacyUrl != null) {
            TextView policy = new TextView(context);
            policy.setText(builder.privacyUrl.toString());
            choices.addView(policy);
        }
        if (builder.personalizedAdsOption) choices.addView(choice("Personalised ads", ConsentStatus.PERSONALIZED));
        if (builder.nonPersonalizedAdsOption) choices.addView(choice("Non-personalised ads", ConsentStatus.NON_PERSONALIZED));
        dialog.setContentView(choices);
    }

    // The button's tag is its status.
    private Button choice(String label, ConsentStatus status) {
        Button button = new Button(context);
        button.setText(label);
        button.setTag(status);
        button.setOnClickListener(v -> {
            ConsentInformation.c(context).keep(status);
            dialog.dismiss();
            // The ad-free flag is always false here, as this stub offers no ad-free choice.
            if (listener != null) listener.a(status, false);
        });
        return button;
    }

    public enum LoadState {
        NOT_READY, LOADING, LOADED
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        public boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }
    }

    // Loading completes at once: the choices are native views.
    private static final class FormView extends WebView {
        private final ConsentForm form;

        FormView(Context context, ConsentForm form) {
            super(context);
            this.form = form;
        }

        @Override
        public void loadUrl(String url) {
            // The URL is ignored and the form counts as LOADED, with c() called at once, where the
            // ad consent SDK's form loads its web page first and reports loaded only when that
            // page is ready.
            form.loadState = LoadState.LOADED;
            if (form.listener != null) form.listener.c();
        }
    }
}
