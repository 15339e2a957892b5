/*
 * Runs the main menu screen. On creation it sets up a full-screen, transparent MainMenuView, logs
 * an app_open analytics event, starts an ad-consent update request, builds signInOptions from the
 * default sign-in options and reschedules the PlayReminder work. On each resume it reloads saved
 * progress from the GameState file into the static gameState and the view. It then either calls
 * onLoggedIn for an account that already holds every requested scope, or starts a silent sign-in
 * whose outcome goes to SignInCallback. An interactive sign-in started by MainMenuView comes back
 * through onActivityResult and can set account, which onLoggedIn and the view's buttons read.
 */
package valbetix.android.sinhalawordshuffle;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import b.x.w.l;

import c.c.b.b.b.a.d.c_2;
import c.c.b.b.b.a.d.d.i;
import c.c.b.b.b.a.d.d.j;
import c.c.b.b.b.a.d.d.q;
import c.c.b.b.d.m.d_2;
import c.c.b.b.d.m.n.p;
import c.c.b.b.d.o.m;
import c.c.b.b.d.o.y;
import c.c.b.b.i.h.e;
import c.c.b.b.l.g;
import c.c.b.b.l.o;
import c.c.b.b.l.u;
import c.c.b.b.l.x;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.game.GameProgress;
import app.game.SignInCallback;
import app.game.ConsentUpdateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class MainMenuActivity extends AppCompatActivity {
    public MainMenuView menuView;
    /**
     * Null means no signed-in account; MainMenuView reads it to choose between signing in and
     * signing out, and to decide whether the leaderboard can open. It is reassigned on every
     * resume and from a successful interactive sign-in.
     */
    public GoogleSignInAccount account;
    public GoogleSignInOptions signInOptions;
    public SharedPreferences preferences;
    public FirebaseAnalytics analytics;
    /**
     * Static, so it outlives a single activity instance; onResume replaces it only when the
     * GameState file deserializes to a non-null object, otherwise the earlier value stays.
     */
    public static GameProgress gameState;
    public ConsentForm consentForm;
    /**
     * Keeps the welcome toast to once per activity instance, because onLoggedIn runs again on
     * every resume where the account is already signed in.
     */
    public boolean welcomeShown = false;
    public boolean personalAds = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 3754 is the request code MainMenuView passes to startActivityForResult for the
        // interactive sign-in, so only that result is handled here.
        if(requestCode == 3754){
            c_2 result = j.a(data);
            // When result.b.F() holds, result.c becomes the account; otherwise result.b.c_4 is
            // read as a status code and turned into the message text for the dialog.
            if(result.b.F()){
                account = result.c;
            }else{
                int statusCode = result.b.c_4;
                String message = a.a.b.b.a_2.m0(statusCode);
                // 12501 is a sign-in cancelled by the user
                if(statusCode != 12501){
                    // Any other code is shown in a dialog whose single OK button has no listener
                    // and only dismisses it.
                    new AlertDialog.Builder(this).setMessage("Sign in failed - " + message)
                            .setNeutralButton(android.R.string.ok, null).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        menuView = findViewById(R.id.mainmenu_view);
        // A surface Z-ordered on top with a transparent pixel format is composited above the
        // window, so anything the view does not paint shows through.
        menuView.setZOrderOnTop(true);
        menuView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Must run before the view's surface is created, because surfaceCreated reads
        // activity.account to pick the sign-in button label.
        menuView.setActivity(this);
        preferences = getSharedPreferences(GameActivity.SHARED_PREF_FILE,Context.MODE_PRIVATE);

        // google analytics
        analytics = FirebaseAnalytics.getInstance(this);
        // Stays false unless the launching intent carries the FromNotification extra, which
        // NotificationWorker sets to true; the event records it as 1 or 0.
        boolean fromNotification = false;

        // Get clicked notification from intent
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            fromNotification = bundle.getBoolean("FromNotification",false);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("from_notification",fromNotification ? 1:0);
        analytics.logEvent("app_open",bundle);

        // admob ad consent info update
        ConsentInformation consentInformation = ConsentInformation.c(this);
        String[] publisherIds = {getString(R.string.admob_publisherid)};
        ConsentUpdateListener updateListener = new ConsentUpdateListener(this, consentInformation);
        // This text only decides what is logged; it depends on consentInformation.e() and does not
        // change the request that follows.
        String text;
        if(consentInformation.e()){
            text = "This request is sent from a test device.";
        }else{
            String deviceId = consentInformation.b();
            text = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId + "\") to get test ads on this device.";
        }
        Log.i("ConsentInformation",text);
        ConsentInformation.ConsentInfoUpdateTask updateTask = new ConsentInformation.ConsentInfoUpdateTask(
                "https://adservice.google.com/getconfig/pubvendors",consentInformation,
                Arrays.asList(publisherIds),updateListener);
        // The consent outcome arrives later through updateListener; onCreate goes on without
        // waiting for it.
        updateTask.execute();

        // init signInOptions as a copy of the default options
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
        m.s(defaultOptions);
        // The copy into a new HashSet keeps the removal and addition below from touching the
        // default options' own collection.
        Set<Scope> scopes = new HashSet<>(defaultOptions.c_4);
        Map<Integer, c.c.b.b.b.a.d.d.a_2> extensions = GoogleSignInOptions.O(defaultOptions.j);
        if(scopes.contains(GoogleSignInOptions.o) && scopes.contains(GoogleSignInOptions.n)){
            scopes.remove(GoogleSignInOptions.n);
        }
        if(defaultOptions.e && (defaultOptions.d == null || !scopes.isEmpty())){
            scopes.add(GoogleSignInOptions.m_2);
        }
        signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), defaultOptions.d, defaultOptions.e,
                defaultOptions.f, defaultOptions.g, defaultOptions.h, defaultOptions.i, extensions, defaultOptions.k);

        // register periodic notification to remind users to come back
        l workManager = l.c(this);
        // cancel the pending reminder before scheduling a new one
        b.x.w.t.c_2 cancelWork = new b.x.w.t.c_2(workManager, "PlayReminder", true);
        workManager.d.a.execute(cancelWork);
        // Math.random()*7 lies in [0,7) and truncates to 0..6, so the delay is 3 to 9 days; for
        // example 0.5 gives 3 + 3 = 6.
        int delay = 3 + (int)(Math.random() * 7);
        b.x.n periodicWork = new b.x.n.a_2(NotificationWorker.class).b(delay, TimeUnit.DAYS).a();
        // Enqueued under the unique name PlayReminder with REPLACE, the same name and policy
        // NotificationWorker uses when it reschedules, so each launch resets the reminder period.
        l.c(this).b("PlayReminder", b.x.f.REPLACE, periodicWork);
    }

    @Override
    public void onResume(){
        super.onResume();
        try{
            // Progress is kept as one serialized GameProgress in the app's private files
            // directory; on IOException or ClassNotFoundException the stack trace is printed and
            // the previous gameState is kept.
            File file = new File(getFilesDir(),"GameState");
            if(file.exists()){
                GameProgress newProgress;
                // Try-with-resources closes both streams even when readObject throws.
                try(FileInputStream fis = new FileInputStream(file);
                    ObjectInputStream ois = new ObjectInputStream(fis)){
                    newProgress = (GameProgress) ois.readObject();
                }
                if(newProgress != null)gameState = newProgress;
            }
        }catch(IOException | ClassNotFoundException e){
            e.printStackTrace();
        }
        // The view gets gameState even when nothing was loaded, so it may be null or a value from
        // an earlier resume.
        menuView.setGameState(gameState);
        account = a.a.b.b.a_2.Z(this);
        Scope[] scopes = signInOptions.c_4.toArray(new Scope[signInOptions.c_4.size()]);
        boolean isSignedIn;
        // Signed in requires a non-null account whose k set contains every scope in
        // signInOptions.c_4; for example, if two scopes are requested and account.k holds only one
        // of them, the silent path below runs instead.
        if(account == null)isSignedIn = false;
        else{
            Set<Scope> scopeSet = new HashSet<>();
            Collections.addAll(scopeSet, scopes);
            isSignedIn = new HashSet(account.k).containsAll(scopeSet);
        }
        if(isSignedIn)onLoggedIn();
        else{
            // silent sign-in
            c.c.b.b.b.a.d.b_2 signInClient = a.a.b.b.a_2.T(this,signInOptions);
            d_2 googleApiClient = signInClient.g_3;
            Context context = signInClient.a;
            GoogleSignInOptions clientOptions = signInClient.c_4;
            // Evaluated up front, but it only matters when no eligible saved result is found
            // below.
            boolean skipSilent = signInClient.g() == 3;
            c.c.b.b.d.m.f task;
            j.a.a("silentSignIn()");
            j.a.a("getEligibleSavedSignInResult()");
            m.s(clientOptions);
            q helper = q.b(context);
            GoogleSignInOptions lastSignedInOptions;
            synchronized (helper){
                lastSignedInOptions = helper.c_4;
            }
            c_2 silentSignInResult = null;
            if(lastSignedInOptions != null){
                Account savedAccount1 = lastSignedInOptions.d;
                Account savedAccount2 = clientOptions.d;
                // A saved result is reused only when both options name the same account (two nulls
                // count as equal), clientOptions.f is false, the e and h condition holds, and the
                // saved F() scopes include every requested one.
                if((savedAccount1 == null ? savedAccount2 == null:savedAccount1.equals(savedAccount2))
                        && !clientOptions.f
                        && (!clientOptions.e || lastSignedInOptions.e && m.T(clientOptions.h,lastSignedInOptions.h))
                        && new HashSet<>(lastSignedInOptions.F()).containsAll(new HashSet<>(clientOptions.F()))){
                    helper = q.b(context);
                    GoogleSignInAccount lastSavedAccount;
                    synchronized (helper){
                        lastSavedAccount = helper.b;
                    }
                    // saved account is only used when it expires more than 300 seconds from now
                    if(lastSavedAccount != null && System.currentTimeMillis()/1000 < lastSavedAccount.i - 300)
                        silentSignInResult = new c_2(lastSavedAccount,Status.g);
                }
            }
            // Each of the three branches wraps its outcome in a task: a reused saved result, a
            // ready-made result with Status(4, null), or a real call through googleApiClient. This
            // lets one piece of completion wiring below handle all of them.
            if(silentSignInResult != null){
                j.a.a("Eligible saved sign in result found");
                m.t(silentSignInResult, "Result must not be null");
                BasePendingResult pendingResult = new c.c.b.b.d.m.h<>(googleApiClient);
                pendingResult.a(silentSignInResult);
                task = new c.c.b.b.d.m.n.m<>(pendingResult);
            }else if(skipSilent){
                Status status = new Status(4, null);
                silentSignInResult = new c_2(null, status);
                m.t(silentSignInResult, "Result must not be null");
                BasePendingResult pendingResult = new c.c.b.b.d.m.h<>(googleApiClient);
                pendingResult.a(silentSignInResult);
                task = new c.c.b.b.d.m.n.m<>(pendingResult);
            }else{
                j.a.a("trySilentSignIn()");
                i signInCall = new i(googleApiClient, context, clientOptions);
                c.c.b.b.d.m.n.d_2 pendingCall = googleApiClient.a(signInCall);
                task = new c.c.b.b.d.m.n.m<>(pendingCall);
            }

            c.c.b.b.b.a.d.b_2.b_3 callbackMethod = c.c.b.b.b.a.d.b_2.j_2;
            c.c.b.b.d.o.n.b_2 taskApiCall = c.c.b.b.d.o.n.a;
            c.c.b.b.l.h taskCompletionSource = new c.c.b.b.l.h<>();
            // task is linked to taskCompletionSource through y with callbackMethod and
            // taskApiCall. SignInCallback is then attached to the source's task, scoped to this
            // activity, so it receives the outcome of whichever branch ran.
            task.b(new y(task, taskCompletionSource, callbackMethod, taskApiCall));
            taskCompletionSource.a.a(this, new SignInCallback(this));
        }
    }

    /**
     * Logs a login event with an empty bundle, relabels the sign-in button as sign out, and, when
     * account is non-null, asks for the current player so it can greet them by display name.
     */
    public final void onLoggedIn(){
        Bundle bundle = new Bundle();
        analytics.logEvent("login",bundle);
        // signInButton is created in MainMenuView.surfaceCreated, so it is still null if this runs
        // before the surface exists; in that case surfaceCreated picks the label from
        // activity.account itself.
        if(menuView.signInButton != null){
            menuView.signInButton.setText(getResources().getString(R.string.sign_out));
        }
        if(account != null){
            // load the current player to greet them by name
            c.c.b.b.d.m.c_2 playersClient = c.c.b.b.h.c_2.b(this, account);
            c.c.b.b.d.m.n.n playerCall = c.c.b.b.i.h.j.a;
            p.a_2 callBuilder = new p.a_2<>(null);
            callBuilder.a = new e(playerCall);
            g task = playersClient.c(0, callBuilder.a());
            c.c.b.b.l.c_2 listener = new c.c.b.b.l.c_2<c.c.b.b.h.e>() {
                @Override
                public void a(g<c.c.b.b.h.e> playerTask){
                    // Acts only when playerTask.d() holds, and returns early if the toast was
                    // already shown or the player has no display name.
                    if(playerTask.d()){
                        if(welcomeShown)return;
                        c.c.b.b.h.e player = playerTask.c();
                        String name = player.getDisplayName();
                        if(name == null)return;
                        Toast.makeText(getApplicationContext(),"Welcome, " + name + "!",Toast.LENGTH_SHORT).show();
                        welcomeShown = true;
                    }
                }
            };
            // The listener is queued on the task's listener queue with executor c.c.b.b.l.i.a, and
            // taskImpl.g() is called only after it is registered.
            x taskImpl = (x) task;
            Executor executor = c.c.b.b.l.i.a;
            u listenerQueue = taskImpl.b;
            c.c.b.b.l.y.a(executor);
            listenerQueue.b(new o<>(executor, listener));
            taskImpl.g();
        }
    }
}
