package unnamed;

import dev.km.android.chargemeter.Models.LanguageModel;

/** A language row as the language screen builds it, not yet selected. */
public class LanguageItem extends LanguageModel {
    public LanguageItem(String code, String name) {
        super(code, name, false);
    }
}
