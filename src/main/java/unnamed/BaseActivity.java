package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of the app's screens: a toolbar in the layout serves as the action bar, and the night
 * mode that ThemeMode holds picks the screen's day or night resources.
 */
public class BaseActivity extends AppCompatActivity {
    public final void setToolbarAsActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    protected void attachBaseContext(Context base) {
        if (ThemeMode.mode == 1 || ThemeMode.mode == 2) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (ThemeMode.mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }
}
