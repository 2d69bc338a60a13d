/*
 * Shows a screen telling the user how to allow background activity on their device's brand. The
 * locale-wrapped context is attached first. onCreate then inflates the layout, applies the theme
 * and binds the views. It makes the toolbar the action bar and routes clicks through
 * ActivityClickListener, told apart by a byte tag. Last, it passes Build.MANUFACTURER to
 * showManufacturerInfo, which picks a display name and a matching description.
 */
package dev.km.android.chargemeter.Activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import dev.km.android.chargemeter.R;

import unnamed.ActivityClickListener;
import unnamed.BaseActivity;
import unnamed.LocaleHelper;
import unnamed.ThemeHelper;

public class AppProtectionActivity
        extends BaseActivity {

    // UI Components
    public Toolbar toolbar;
    /**
     * These view fields are null until onCreate binds them, so showManufacturerInfo must not run
     * before that.
     */
    public TextView manufacturerText;
    public TextView backgroundDescriptionText;

    // Override Methods
    @Override
    public final void attachBaseContext(Context base) {
        // The base is wrapped before the parent sees it, so the getString calls below resolve
        // against the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Parent (default)
        super.onCreate(savedInstanceState);

        // Layout
        setContentView(R.layout.activity_app_protection);
        ThemeHelper.apply(this);

        // UI components
        toolbar = findViewById(R.id.app_protection_act_toolbar);
        manufacturerText = findViewById(R.id.app_protection_act_manufacturer);
        backgroundDescriptionText = findViewById(R.id.app_protection_act_allow_background_activity_description);

        // Toolbar
        setToolbarAsActionBar(toolbar);
        // The same listener class serves both clicks; tag 0 is given to the toolbar navigation and
        // tag 1 to the manufacturer label.
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, (byte) 0));

        // Events handlers
        manufacturerText.setOnClickListener(new ActivityClickListener(this, (byte) 1));

        // Set view texts
        showManufacturerInfo(Build.MANUFACTURER);
    }

    /**
     * equalsIgnoreCase is called on the argument, so it must be non-null. Matching ignores case:
     * "XIAOMI" and "xiaomi" both show "Xiaomi", while an unlisted maker such as "Google" shows
     * "Other".
     */
    public final void showManufacturerInfo(String manufacturer) {
        manufacturerText.setText(manufacturer.equalsIgnoreCase("oneplus") ? "OnePlus" :
            manufacturer.equalsIgnoreCase("samsung") ? "Samsung" :
            manufacturer.equalsIgnoreCase("xiaomi") ? "Xiaomi" :
                manufacturer.equalsIgnoreCase("oppo") ? "OPPO" :
                manufacturer.equalsIgnoreCase("huawei") ? "Huawei" :
                    manufacturer.equalsIgnoreCase("realme") ? "realme" :
                        manufacturer.equalsIgnoreCase("vivo") ? "vivo" : "Other");

        // Checks the same seven brands in the same order as the name above, so the text always
        // pairs with the shown name. The fallback goes with "Other". Adding a brand means
        // extending both chains.
        backgroundDescriptionText.setText(manufacturer.equalsIgnoreCase("oneplus") ? getString(R.string.allow_background_activity_description_oneplus) :
                manufacturer.equalsIgnoreCase("samsung") ? getString(R.string.allow_background_activity_description_samsung) :
                        manufacturer.equalsIgnoreCase("xiaomi") ? getString(R.string.allow_background_activity_description_xiaomi) :
                            manufacturer.equalsIgnoreCase("oppo") ? getString(R.string.allow_background_activity_description_oppo) :
                                manufacturer.equalsIgnoreCase("huawei") ? getString(R.string.allow_background_activity_description_huawei) :
                                    manufacturer.equalsIgnoreCase("realme") ? getString(R.string.allow_background_activity_description_realme) :
                                        manufacturer.equalsIgnoreCase("vivo") ? getString(R.string.allow_background_activity_description_vivo)
                                            : getString(R.string.allow_background_activity_description_other));
    }
}
