// Stand-in for AndroidX AppCompatActivity: a plain framework Activity; see README.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
