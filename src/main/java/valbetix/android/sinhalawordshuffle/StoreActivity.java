/*
 * Shows the coin balance and lets the player earn coins in three ways: a one-time bonus for Google
 * sign-in, a one-time bonus for a completed share of the store link, and rewarded-ad payouts.
 * Earnings build up in coins, kept apart from the coinCount passed in. refreshCoinUi shows their
 * sum and sets a result intent carrying CoinsEarned. Shared-preference flags keep each one-time
 * bonus from being granted twice, and coins survives recreation through the saved instance state.
 */
package valbetix.android.sinhalawordshuffle;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.b.f;
import c.b.g;
import c.b.i;
import c.b.l0.e;
import c.c.b.b.b.a.d.c_2;
import c.c.b.b.b.a.d.d.j;
import c.c.b.b.d.o.m;
import c.c.b.b.i.a.cj;
import c.c.b.b.i.a.ej;
import c.c.b.b.i.a.el2;
import c.c.b.b.i.a.ij;
import c.c.b.b.i.a.ko2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class StoreActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    /**
     * Read from PERSONAL_ADS, default true; createRewardedAd passes it to m.F to build the ad
     * request.
     */
    public boolean personalAds = true;
    public FirebaseAnalytics analytics;
    public c.c.b.b.a.d0.a_2 rewardedAd;
    public GoogleSignInAccount account;
    public TextView coinsText;
    public ImageButton googleSignInButton;
    public f callbackManager;
    public ImageButton showAdButton;
    public ImageButton shareFriendsButton;

    /**
     * coinCount is the balance received from the intent; coins is what this screen earned, and
     * only coins goes back to the caller.
     */
    public int coinCount = 0;
    public int coins = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((e) callbackManager).a(requestCode, resultCode, data);
        // 3755 is the request code the sign-in button starts its intent with.
        if (requestCode == 3755) {
            c_2 signInResult = j.a(data);
            // On success the account is stored, and refreshCoinUi then grants the sign-in bonus if
            // its flag is not yet set.
            if (signInResult.b.F()) {
                account = signInResult.c;
                refreshCoinUi();
            } else {
                int statusCode = signInResult.b.c_4;
                String message = a.a.b.b.a_2.m0(statusCode);
                // Status 12501 closes quietly; every other failure shows its message in a dialog.
                if (statusCode != 12501) {
                    new AlertDialog.Builder(this)
                            .setMessage("Sign in failed - " + message)
                            .setNeutralButton(android.R.string.ok, null)
                            .show();

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);

        /* Load preferences */
        prefs = getSharedPreferences(GameActivity.SHARED_PREF_FILE, MODE_PRIVATE);
        personalAds = prefs.getBoolean("PERSONAL_ADS", true);

        analytics = FirebaseAnalytics.getInstance(this);
        account = a.a.b.b.a_2.Z(this);
        // Must come after personalAds is read, since the ad request is built from it.
        rewardedAd = createRewardedAd();

        coinsText = findViewById(R.id.txt_store_coins);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            coinCount = bundle.getInt("CoinCount", 0);
        }
        // A recreated screen keeps what was earned before, as its bonus flags are already stored.
        if (savedInstanceState != null) {
            coins = savedInstanceState.getInt("CoinsEarned", 0);
        }

        Button doneButton = findViewById(R.id.btn_exit_store);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /* Build sign-in options as a copy of GoogleSignInOptions.q */
        GoogleSignInOptions signInOptions = GoogleSignInOptions.q;
        // The default options are copied field by field. When scopes o and n are both present, n
        // is dropped. When an ID token is requested and either there is no account or scopes is
        // not empty, m_2 is added.
        m.s(signInOptions);
        HashSet scopes = new HashSet<>(signInOptions.c_4);
        boolean serverAuthCodeRequested = signInOptions.f;
        boolean forceCodeForRefreshToken = signInOptions.g;
        boolean idTokenRequested = signInOptions.e;
        String serverClientId = signInOptions.h;
        Account optionsAccount = signInOptions.d;
        String hostedDomain = signInOptions.i;
        Map<Integer, c.c.b.b.b.a.d.d.a_2> extensions = GoogleSignInOptions.O(signInOptions.j);
        String logSessionId = signInOptions.k;
        if (scopes.contains(GoogleSignInOptions.o) && scopes.contains(GoogleSignInOptions.n)) {
            scopes.remove(GoogleSignInOptions.n);
        }
        if (idTokenRequested && (optionsAccount == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.m_2);
        }
        final c.c.b.b.b.a.d.b_2 signInClient = a.a.b.b.a_2.T(this,
                new GoogleSignInOptions(3, new ArrayList<>(scopes), optionsAccount, idTokenRequested,
                        serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions,
                        logSessionId));

        googleSignInButton = findViewById(R.id.btn_google_signin);
        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = signInClient.e();
                // The outcome comes back through onActivityResult under request code 3755.
                startActivityForResult(signInIntent, 3755);
            }
        });

        showAdButton = findViewById(R.id.btn_show_ad);
        showAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adLoaded stays false when there is no ad or the remote check throws, and both
                // cases lead to the load-failure toast.
                boolean adLoaded = false;
                if (rewardedAd != null) {
                    try {
                        adLoaded = rewardedAd.a.a.W();
                    } catch (RemoteException e) {
                        m.s4("#007 Could not call remote method.", e);
                        adLoaded = false;
                    }
                }
                if (adLoaded) {

                    c.c.b.b.a.d0.b_2 adListener = new c.c.b.b.a.d0.b_2() {
                        @Override
                        public void a(c.c.b.b.a.d0.d_2 reward) {
                            // reward.b() is added each time the listener fires; logEarnedCoins
                            // skips amounts of zero or less.
                            coins += reward.b();
                            logEarnedCoins(reward.b(), "CoinRewardedAd");
                            refreshCoinUi();
                        }
                    };

                    cj adImpl = rewardedAd.a;
                    try {
                        // The reward listener is installed before the second call, which receives
                        // this activity wrapped in b_2.
                        adImpl.a.w3(new ej(adListener));
                        adImpl.a.g5(new c.c.b.b.f.b_2<>(StoreActivity.this));
                    } catch (RemoteException e) {
                        m.s4("#007 Could not call remote method.", e);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Ad failed to load. Please try again later.", Toast.LENGTH_SHORT).show();
                }

            }
        });

		/* Facebook share */
        callbackManager = new e();
        final c.b.n0.d.a_2 shareDialog = new c.b.n0.d.a_2(this);
        shareDialog.c(callbackManager,
                new g() {
                    @Override
                    public void a(Object result) {
                        int rewardCoin = 500;
                        // Only the first completed share pays 500. The flag is saved at once, so a
                        // later success finds it set and adds nothing.
                        if (!prefs.getBoolean("COIN_EARNED_FB_SHARE", false)) {
                            coins += rewardCoin;
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("COIN_EARNED_FB_SHARE", true);
                            editor.apply();
                            logEarnedCoins(rewardCoin, "CoinFacebookShare");
                            refreshCoinUi();

                        }
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void c(i error) {
                        Toast.makeText(getApplicationContext(), "Failed to share content. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                });

        shareFriendsButton = findViewById(R.id.btn_share_friends);
        shareFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same class check as on the results screen, here for the link content class f.
                if (c.b.n0.d.a_2.g(c.b.n0.c.f.class)) {
                    c.b.n0.c.f.b_2 linkBuilder = new c.b.n0.c.f.b_2();
                    linkBuilder.a = Uri.parse("https://play.google.com/store/apps/details?id=valbetix.android.sinhalawordshuffle");
                    c.b.n0.c.e.b_2 hashtagBuilder = new c.b.n0.c.e.b_2();
                    hashtagBuilder.a = "#පදපෙරළිය";
                    linkBuilder.f = hashtagBuilder.a();
                    c.b.n0.c.f linkContent = new c.b.n0.c.f(linkBuilder, null);
                    shareDialog.d(linkContent);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Failed to share content. Please make sure you have the Facebook app installed.", Toast.LENGTH_LONG).show();
                }
            }

        });

        refreshCoinUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, so a recreated screen keeps the earned total it reports back.
        outState.putInt("CoinsEarned", coins);
    }

    /**
     * The load callbacks swap the show-ad icon: b sets the loaded icon and a sets the outline
     * icon. They use showAdButton, which onCreate assigns after this method returns, so they must
     * not run before that assignment.
     */
    public c.c.b.b.a.d0.a_2 createRewardedAd() {
        c.c.b.b.a.d0.a_2 rewardedAd = new c.c.b.b.a.d0.a_2(this, getString(R.string.admob_adunitid_reward));

        c.c.b.b.a.d0.c_2 rewardedAdLoadCallback = new c.c.b.b.a.d0.c_2() {
            @Override
            public void b() {
                showAdButton.setImageResource(R.drawable.ic_round_play_circle_loaded_24);
            }

            @Override
            public void a(c.c.b.b.a.m loadAdError) {
                showAdButton.setImageResource(R.drawable.ic_round_play_circle_outline_24);
            }
        };

        /* Load the ad with the request built from the ad personalisation preference */
        c.c.b.b.a.e adRequest = m.F(personalAds);
        cj adImpl = rewardedAd.a;
        ko2 requestData = adRequest.a;
        try {
            // A remote failure is only logged, and the ad object is still returned.
            adImpl.a.f8(el2.a(adImpl.b, requestData), new ij(rewardedAdLoadCallback));
        } catch (RemoteException e) {
            m.s4("#007 Could not call remote method.", e);
        }

        return rewardedAd;
    }

    /**
     * Zero or negative amounts log nothing. For example, the share bonus logs value 500.0 with
     * CoinFacebookShare as the currency name.
     */
    public void logEarnedCoins(int coins, String source) {
        if (coins <= 0) return;
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putDouble(FirebaseAnalytics.Param.VALUE, coins);
        analyticsBundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, source);
        analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, analyticsBundle);
    }

    public final void refreshCoinUi() {
        // Also grants the sign-in bonus: a signed-in account with no COIN_EARNED_SIGN_IN flag adds
        // 500 and sets the flag. Once the flag is set, the button stays marked done and disabled
        // even when no account is signed in.
        boolean googleSignInBonusCoinDelivered = prefs.getBoolean("COIN_EARNED_SIGN_IN", false);


        if (account != null || googleSignInBonusCoinDelivered) {
            if (!googleSignInBonusCoinDelivered) {
                int rewardCoin = 500;
                coins += rewardCoin;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("COIN_EARNED_SIGN_IN", true);
                editor.apply();
                logEarnedCoins(rewardCoin, "CoinGoogleSignIn");
            }

            googleSignInButton.setImageResource(R.drawable.ic_round_done_24);
            googleSignInButton.setEnabled(false);
            googleSignInButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        boolean FBShareBonusCoinDelivered = prefs.getBoolean("COIN_EARNED_FB_SHARE", false);
        if (FBShareBonusCoinDelivered) {
            shareFriendsButton.setImageResource(R.drawable.ic_round_done_24);
            shareFriendsButton.setEnabled(false);
            shareFriendsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // Shows the passed balance plus what was earned here, e.g. 1200 plus 500 shows 1700.
        coinsText.setText(String.valueOf(coinCount + coins));

        // Replaced on every refresh, so the result always carries the latest earned total.
        final Intent data = new Intent();
        data.putExtra("CoinsEarned", coins);
        setResult(RESULT_OK, data);
    }
}
