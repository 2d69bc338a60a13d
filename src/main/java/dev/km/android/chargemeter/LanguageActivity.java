/*
 * Lets the user pick the app's display language from a list and applies it. onCreate builds one
 * entry per supported language, marks the entry whose code matches the one stored in shared
 * preferences, and gives the list to a LanguageAdapter shown in a RecyclerView. When save is
 * pressed, getSelectedLanguage reads the selected flags from that same list object and passes the
 * code to setLanguage. setLanguage switches the locale, stores the code and restarts the app from
 * the main screen.
 */
package dev.km.android.chargemeter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.km.android.chargemeter.Adapters.LanguageAdapter;
import dev.km.android.chargemeter.Models.LanguageModel;
import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;
import dev.km.android.chargemeter.Utilities.AppUtilities;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageActivity extends AppCompatActivity
{
    /**
     * Each code is what gets stored in preferences and, unless empty, passed to new Locale in
     * setLanguage, so changing one changes both the saved value and the locale applied.
     */
    public static final String ARABIC = "ar";
    public static final String CHINESE = "zh";
    public static final String ENGLISH = "en";
    public static final String FRENCH = "fr";
    public static final String FARSI = "fa";
    public static final String GERMAN = "de";
    public static final String HINDI = "hi";
    public static final String INDONESIAN = "in";
    public static final String ITALIAN = "it";
    public static final String JAPANESE = "ja";
    public static final String KANNADA = "kn";
    public static final String KOREAN = "ko";
    public static final String MALAYALAM = "ml";
    public static final String MARATHI = "mr";
    public static final String POLISH = "pl";
    public static final String PORTUGUESE = "pt";
    public static final String RUSSIAN = "ru";
    public static final String SPANISH = "es";
    public static final String TAMIL = "ta";
    public static final String TELUGU = "te";
    public static final String THAI = "th";
    public static final String TURKISH = "tr";

    /**
     * The empty string is the marker setLanguage tests with isEmpty to take the device's own
     * locale instead of building a Locale.
     */
    public static final String SYSTEM_DEFAULT = "";

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private Button saveBtn;

    private LanguageAdapter languageAdapter;
    private ArrayList<LanguageModel> languageModels;

    /**
     * Returns the code of the first model flagged selected, scanning in list order. If nothing is
     * selected, for example because the stored code matched no entry, it falls back to
     * SYSTEM_DEFAULT, so saving then applies the device locale.
     */
    private String getSelectedLanguage()
    {
        for (int i = 0; i < languageModels.size(); i++)
        {
            LanguageModel model = languageModels.get(i);
            if (model.isSelected())
                return model.getLanguageCode();
        }

        return SYSTEM_DEFAULT;
    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there; onCreate
     * also relies on toolbar being assigned here before setSupportActionBar.
     */
    private void initViews()
    {
        toolbar = findViewById(R.id.language_act_toolbar);

        recyclerView = findViewById(R.id.language_act_recycler);

        saveBtn = findViewById(R.id.language_act_save_button);
    }

    private void loadLanguages()
    {
        // The order of these adds is the order the rows appear, with the system default entry
        // first; every entry starts unselected and the loop below picks the saved one.
        languageModels.add(new LanguageModel(SYSTEM_DEFAULT,
                getResources().getString(R.string.language_act_system_default), false));
        languageModels.add(new LanguageModel(ARABIC,
                getResources().getString(R.string.language_act_arabic), false));
        languageModels.add(new LanguageModel(CHINESE,
                getResources().getString(R.string.language_act_chinese), false));
        languageModels.add(new LanguageModel(ENGLISH,
                getResources().getString(R.string.language_act_english), false));
        languageModels.add(new LanguageModel(FRENCH,
                getResources().getString(R.string.language_act_french), false));
        languageModels.add(new LanguageModel(FARSI,
                getResources().getString(R.string.language_act_farsi), false));
        languageModels.add(new LanguageModel(GERMAN,
                getResources().getString(R.string.language_act_german), false));
        languageModels.add(new LanguageModel(HINDI,
                getResources().getString(R.string.language_act_hindi), false));
        languageModels.add(new LanguageModel(INDONESIAN,
                getResources().getString(R.string.language_act_indonesian), false));
        languageModels.add(new LanguageModel(ITALIAN,
                getResources().getString(R.string.language_act_italian), false));
        languageModels.add(new LanguageModel(JAPANESE,
                getResources().getString(R.string.language_act_japanese), false));
        languageModels.add(new LanguageModel(KANNADA,
                getResources().getString(R.string.language_act_kannada), false));
        languageModels.add(new LanguageModel(KOREAN,
                getResources().getString(R.string.language_act_korean), false));
        languageModels.add(new LanguageModel(MALAYALAM,
                getResources().getString(R.string.language_act_malayalam), false));
        languageModels.add(new LanguageModel(MARATHI,
                getResources().getString(R.string.language_act_marathi), false));
        languageModels.add(new LanguageModel(POLISH,
                getResources().getString(R.string.language_act_polish), false));
        languageModels.add(new LanguageModel(PORTUGUESE,
                getResources().getString(R.string.language_act_portuguese), false));
        languageModels.add(new LanguageModel(RUSSIAN,
                getResources().getString(R.string.language_act_russian), false));
        languageModels.add(new LanguageModel(SPANISH,
                getResources().getString(R.string.language_act_spanish), false));
        languageModels.add(new LanguageModel(TAMIL,
                getResources().getString(R.string.language_act_tamil), false));
        languageModels.add(new LanguageModel(TELUGU,
                getResources().getString(R.string.language_act_telugu), false));
        languageModels.add(new LanguageModel(THAI,
                getResources().getString(R.string.language_act_thai), false));
        languageModels.add(new LanguageModel(TURKISH,
                getResources().getString(R.string.language_act_turkish), false));

        SaveSharedPreferences preferences = new SaveSharedPreferences(this);
        // Read once here, before the loop below, so the loop compares every entry against the same
        // stored value.
        String langCode = preferences.getLanguage();

        // Mark the currently saved language as selected
        for (int i = 0; i < languageModels.size(); i++)
        {
            // The codes in the list are distinct, so at most one entry is marked; if the stored
            // value matches none, no row starts selected.
            LanguageModel model = languageModels.get(i);
            if (model.getLanguageCode().equals(langCode))
                model.setSelected(true);
        }
    }

    /**
     * Static so any activity can open this screen without holding an instance; it adds no extras,
     * so this screen builds its state entirely from preferences.
     */
    public static void openLanguageAct(Activity activity)
    {
        Intent languageIntent = new Intent(activity, LanguageActivity.class);
        activity.startActivity(languageIntent);
    }

    private void setLanguage(String langCode)
    {
        // Locale.setDefault changes the process-wide default used by locale-sensitive formatting.
        // The configuration update changes which resources the base context resolves from now on.
        // SYSTEM_DEFAULT takes the device's own locale.
        Locale locale = langCode.isEmpty() ? Resources.getSystem().getConfiguration().getLocales().get(0) : new Locale(langCode);
        Locale.setDefault(locale);

        // Only the locale is set on this fresh Configuration before it is applied to the base
        // context's resources.
        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        SaveSharedPreferences preferences = new SaveSharedPreferences(this);
        // Stored so that loadLanguages marks this entry the next time the screen opens; an empty
        // code is saved as is, which marks the system default entry.
        preferences.setLanguage(langCode);

        // Restart from the main screen so every screen picks up the new locale
        finishAffinity();

        // Uses this activity's context after finishAffinity, so MainActivity becomes the new start
        // of the task.
        startActivity(new Intent(this, dev.km.android.chargemeter.Activities.MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AppUtilities.setStatusBarColor(this, R.color.colorPrimary);

        setContentView(R.layout.activity_language);

        initViews();

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The list has to exist before loadLanguages appends to it, and the adapter receives this
        // same object.
        languageModels = new ArrayList<>();

        loadLanguages();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        languageAdapter = new LanguageAdapter(this, languageModels);
        recyclerView.setAdapter(languageAdapter);

        // The selection is read when the button is clicked, not when the listener is set, so it
        // reflects whatever row the user chose in the list.
        saveBtn.setOnClickListener(view -> setLanguage(getSelectedLanguage()));
    }
}
