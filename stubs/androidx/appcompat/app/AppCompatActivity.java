// Stand-in for appcompat's AppCompatActivity (Google's repository is not reachable): the
// platform Activity, with its Toolbar as the action bar and the lifecycle state that androidx
// activities keep, and result callbacks registered as androidx activities register them.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import androidx.lifecycle.Lifecycle;

import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;

public class AppCompatActivity extends Activity {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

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
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
