package dev.km.android.chargemeter.Models;

/** One row of the language list: its code, its name and whether it is the chosen one. */
public class LanguageModel {
    public String code;
    public String name;
    public boolean selected;

    public LanguageModel(String code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public String getLanguageCode() {
        return code;
    }

    public String getLanguageName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
