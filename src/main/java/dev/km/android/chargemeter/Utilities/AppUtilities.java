package dev.km.android.chargemeter.Utilities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import dev.km.android.chargemeter.Preferences.LoginPreferences;
import dev.km.android.chargemeter.R;

import java.util.Objects;

/**
 * Static helpers; the preference wrappers build a new LoginPreferences on each call, so nothing is
 * cached between calls.
 */
public class AppUtilities {

    public static void setAskedLike(Activity context){
        new LoginPreferences(context).setAskedLike();
    }

    public static boolean askedLike(Activity context){
        return new LoginPreferences(context).askedLike();
    }

    public static void setDarkMode(Activity context, boolean isDark){
        new LoginPreferences(context).setDarkMode(isDark);
    }

    public static boolean isDarkMode(Activity context){
        return new LoginPreferences(context).isDarkMode();
    }

    /**
     * The status bar background is drawn by the window only when this flag is set; color is a
     * colour resource id, not a colour value.
     */
    public static void setStatusBarColor(Activity context, int color){
        Window window = context.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(context.getResources().getColor(color));
    }

    /**
     * Shows a spotlight over view; with cancelable false, tapping outside does not close it, so
     * the user must tap the target.
     */
    public static void revealSpotlight(Activity context, View view, String header, String body){
        TapTargetView.showFor(
                context,
                TapTarget.forView(view, header, body)
                        .outerCircleColor(R.color.colorPrimaryDark) // Specify a color for the outer circle
                        .outerCircleAlpha(0.90f) // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.snowWhite) // Specify a color for the target circle
                        .titleTextSize(24) // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.snowWhite) // Specify the color of the title text
                        .descriptionTextSize(16) // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.snowWhite) // Specify the color of the description text
                        .textTypeface(Typeface.DEFAULT_BOLD) // Specify a typeface for the text
                        .drawShadow(true) // Whether to draw a drop shadow or not
                        .cancelable(false) // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false) // Whether to tint the target view's color
                        .targetRadius(100) // Specify the target radius (in dp)
                        .transparentTarget(false),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                    }
                });
    }

    /**
     * The dialog window is made transparent so the inflated layout's own background shapes the
     * dialog instead of the default frame.
     */
    public static void infoDialog(Activity context, String title, String body){
        AlertDialog.Builder infoDialog = new AlertDialog.Builder(context);
        // A null parent is passed because the dialog supplies its own container, so root layout
        // parameters in the layout are not applied.
        View view = context.getLayoutInflater().inflate(R.layout.info_dialog, null);
        TextView head = view.findViewById(R.id.info_dialog_title);
        TextView message = view.findViewById(R.id.info_dialog_message);

        head.setText(title);
        message.setText(body);

        infoDialog.setView(view);
        AlertDialog infoDialogg = infoDialog.create();
        infoDialogg.setCancelable(true);
        // requireNonNull throws if create() gave a dialog without a window.
        Objects.requireNonNull(infoDialogg.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialogg.show();
    }

}
