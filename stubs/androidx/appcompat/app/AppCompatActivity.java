// Stand-in for appcompat's AppCompatActivity (Google's repository is not reachable): the
// platform Activity, with its Toolbar as the action bar and the lifecycle state that androidx
// activities keep, and result callbacks registered as androidx activities register them.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import unnamed.LifecycleState;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;

public class AppCompatActivity extends Activity {
    /** The activity's lifecycle and the state it has reached. */
    public static final class Lifecycle {
        public LifecycleState state = LifecycleState.INITIALIZED;
    }

    public final Lifecycle lifecycle = new Lifecycle();

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public final ResultLauncher registerForResult(ResultCallback callback, ResultContract contract) {
        return new ResultLauncher(callback, contract);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.state = LifecycleState.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.state = LifecycleState.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.state = LifecycleState.RESUMED;
    }

    @Override
    protected void onPause() {
        lifecycle.state = LifecycleState.STARTED;
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.state = LifecycleState.CREATED;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.state = LifecycleState.DESTROYED;
        super.onDestroy();
    }
}
