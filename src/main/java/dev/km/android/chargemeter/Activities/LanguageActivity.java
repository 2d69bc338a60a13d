/*
 * Lets the user pick the app language. onCreate turns the LANGUAGES table into LanguageItem
 * entries and reads the stored code from the "SettingsPreferences" file under "selected_language".
 * It flags the matching entry and hands the list to LanguageAdapter in a vertical RecyclerView.
 * The toolbar and the save button share LanguageClickListener, with tags 0 and 1. Labels come
 * through the locale-wrapped context attached in attachBaseContext.
 */
package dev.km.android.chargemeter.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.km.android.chargemeter.Adapters.LanguageAdapter;
import dev.km.android.chargemeter.Models.LanguageModel;
import dev.km.android.chargemeter.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.LanguageClickListener;
import unnamed.LanguageItem;
import unnamed.LocaleHelper;
import unnamed.ThemeHelper;

public class LanguageActivity
        extends BaseActivity {

    /** The codes and names of the languages this screen lists, as the settings screen reads them. */
    public static final Object[][] LANGUAGES = {
            {"", R.string.language_act_system_default},
            {"ar", R.string.language_act_arabic},
            {"zh", R.string.language_act_chinese},
            {"nl", R.string.language_act_dutch},
            {"en", R.string.language_act_english},
            {"fr", R.string.language_act_french},
            {"fa", R.string.language_act_farsi},
            {"de", R.string.language_act_german},
            {"hi", R.string.language_act_hindi},
            {"in", R.string.language_act_indonesian},
            {"it", R.string.language_act_italian},
            {"ja", R.string.language_act_japanese},
            {"kn", R.string.language_act_kannada},
            {"ko", R.string.language_act_korean},
            {"ml", R.string.language_act_malayalam},
            {"mr", R.string.language_act_marathi},
            {"pl", R.string.language_act_polish},
            {"pt", R.string.language_act_portuguese},
            {"ru", R.string.language_act_russian},
            {"es", R.string.language_act_spanish},
            {"ta", R.string.language_act_tamil},
            {"te", R.string.language_act_telugu},
            {"th", R.string.language_act_thai},
            {"tr", R.string.language_act_turkish},
            {"ur", R.string.language_act_urdu},
    };

    // Class members
    public ArrayList<LanguageModel> languages;

    // UI Components
    public Toolbar toolbar;
    /**
     * Bound in onCreate and null before it.
     */
    public RecyclerView languageRecycler;
    public Button saveButton;

    // Override Methods
    @Override
    public final void attachBaseContext(Context base) {
        // Wrapping here, before onCreate, makes the labels loaded below come out in the context's
        // locale.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Parent (default)
        super.onCreate(savedInstanceState);

        // Layout
        setContentView(R.layout.activity_language);
        ThemeHelper.apply(this);

        // UI components
        toolbar = findViewById(R.id.language_act_toolbar);
        languageRecycler = findViewById(R.id.language_act_recycler);
        saveButton = findViewById(R.id.language_act_save_button);

        // Toolbar
        setToolbarAsActionBar(toolbar);
        // Tag 0 marks the toolbar navigation click; the save button below uses tag 1 of the same
        // listener class.
        toolbar.setNavigationOnClickListener(new LanguageClickListener(this, (byte) 0));

        // Prepare the languages
        languages = new ArrayList<>();
        // Each row must be {String code, Integer string id}, or the casts throw
        // ClassCastException. The list keeps the table order, so the system-default row stays
        // first.
        for (Object[] language : LANGUAGES)
            languages.add(new LanguageItem((String) language[0], getResources().getString((Integer) language[1])));

        // Mark the selected language
        String selectedLanguage = getSharedPreferences("SettingsPreferences", MODE_PRIVATE).getString("selected_language", "");
        // The table's codes are all distinct, so at most one entry is flagged. A stored code
        // absent from the table, such as "sv", leaves none flagged.
        for(int i = 0; i < languages.size(); i++) {
            LanguageModel language = languages.get(i);
            if (language.code.equals(selectedLanguage)) {
                language.selected = true;
            }
        }

        // Prepare languages recycler
        languageRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list built and flagged above, so the flags must be set before this
        // line.
        LanguageAdapter languageAdapter = new LanguageAdapter(this, languages);
        languageRecycler.setAdapter(languageAdapter);

        // Event handlers
        saveButton.setOnClickListener(new LanguageClickListener(this, (byte) 1));
    }
}
