/*
 * Keeps login, purchase and display flags in two private SharedPreferences files. The user id
 * lives in "LoginPreferences", while the premium, asked-like and dark-mode flags live in
 * "PremiumPreference". Each method opens its file by name, and writes use apply(), which makes the
 * new value readable at once and saves it to disk in the background. An empty stored id is treated
 * as logged out.
 */
package dev.km.android.chargemeter.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferences {

    private Context context;
    /**
     * These fields hold the preference key names, not the stored values.
     */
    private String userId = "user_id", askedLike = "asked_if_likes_cm";
    private String premiumUser = "premium_user";
    private String darkMode = "is_dark_mode";

    public LoginPreferences(Context context) {
        this.context = context;
    }

    public void saveUserDetails(String uid){
        SharedPreferences preferences = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userId, uid);
        editor.apply();
    }

    public String getUserId(){
        return context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString(userId, "");
    }

    /**
     * Returns true both when no id was ever saved and when an empty string was saved, so calling
     * saveUserDetails("") counts as a logout.
     */
    public boolean isUserLoggedOut(){
        return context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getString(userId, "").isEmpty();
    }

    /**
     * Clears only the "LoginPreferences" file. The premium, asked-like and dark-mode values in
     * "PremiumPreference" remain after a logout.
     */
    public void forgetDetails(){
        SharedPreferences preferences = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void savePurchaseDetails(boolean isSubs){
        SharedPreferences preferences = context.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(premiumUser, isSubs);
        editor.apply();
    }

    public boolean isPremium(){
        // Returns false until savePurchaseDetails has stored a value.
        return context.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).getBoolean(premiumUser, false);
    }

    /**
     * Only ever writes true. No method here sets this flag back to false, although forgetDetails
     * does not touch it either.
     */
    public void setAskedLike(){
        SharedPreferences preferences = context.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(askedLike, true);
        editor.apply();
    }

    public boolean askedLike(){
        return context.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).getBoolean(askedLike, false);
    }

    public void setDarkMode(boolean isDark){
        SharedPreferences preferences = context.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(darkMode, isDark);
        editor.apply();
    }

    public boolean isDarkMode(){
        return context.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).getBoolean(darkMode, false);
    }
}
