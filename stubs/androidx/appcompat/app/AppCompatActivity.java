// Stand-in for appcompat's AppCompatActivity (Google's repository is not reachable): the
// platform Activity, with its Toolbar as the action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
