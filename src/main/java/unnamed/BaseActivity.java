package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** The base of the app's screens: a toolbar in the layout serves as the action bar. */
public class BaseActivity extends AppCompatActivity {
    public final void setToolbarAsActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
