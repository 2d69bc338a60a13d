package dev.km.android.chargemeter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.QueuedWork;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

import unnamed.BatteryRepository;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: creates App, opens a screen, delivers a battery state, clicks a view and
 * prints the screen's texts, then writes target/screen.png. See README.md.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Robolectric, with Build.VERSION_CODES loaded outside its sandbox, as a device has it: the
     * field that its instrumentation adds there breaks code that reads every field as an int.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass("android.os.Build$VERSION_CODES").build();
        }
    }

    @Test
    public void start() throws Exception {
        restorePreferences();
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
        String battery = System.getProperty("battery", "");
        if (!battery.isEmpty()) deliverBattery(battery);
        Class<?> screen = Class.forName("dev.km.android.chargemeter." + System.getProperty("screen", "Activities.MainActivity"));
        // a configure screen gets a widget placed as the launcher places it
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int widgetId = Integer.getInteger("widget", 1);
        if (screen.getName().endsWith("WidgetConfigureActivity")) {
            Class<?> provider = Class.forName(screen.getName().replace("ConfigureActivity", ""));
            String layout = provider.getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
            widgetId = shadowOf(widgets).createWidget(provider.asSubclass(AppWidgetProvider.class), RuntimeEnvironment.getApplication().getResources().getIdentifier(layout, "layout", RuntimeEnvironment.getApplication().getPackageName()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        idle();
        if (!battery.isEmpty()) deliverBattery(battery);
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // a number picks that item of the open list: a dialog's, else the screen's
            if (id.matches("\\d+") && dialog != null && dialog.isShowing()) shadowOf(dialog).clickOnItem(Integer.parseInt(id));
            else if (id.matches("\\d+")) find(activity.getWindow().getDecorView(), RecyclerView.class).getChildAt(Integer.parseInt(id)).performClick();
            else {
                // an id that no view has is a menu item
                int rid = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
                if (activity.findViewById(rid) != null) activity.findViewById(rid).performClick();
                else shadowOf(activity).clickMenuItem(rid);
            }
            idle();
            // a screen started for a result is answered as the user completes it
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            if (forResult != null) shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, forResult.intent);
            idle();
        }
        // the system reports the picture-in-picture that a click entered
        if (activity.isInPictureInPictureMode()) activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        idle();
        // time passes on the main thread and the reading thread as on a device, 10 ms at a time
        for (int ms = 0; ms < Integer.getInteger("wait", 0) * 1000; ms += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            idle();
        }
        // a screen that closes itself hands over to the one it opened
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            System.out.println(screen.getSimpleName() + " closed and opened " + next.getComponent().getShortClassName());
            try {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle();
            } catch (ClassNotFoundException e) {
                System.out.println(next.getComponent().getShortClassName() + " is not in the build yet");
            }
        }
        else if (next != null) System.out.println(screen.getSimpleName() + " opened " + (next.getComponent() != null ? next.getComponent().getShortClassName() : next.toUri(0)));
        System.out.println(ShadowToast.getTextOfLatestToast() == null ? "" : "toast: " + ShadowToast.getTextOfLatestToast());
        // an open dialog or sheet is what the user sees
        Dialog open = ShadowDialog.getLatestDialog();
        View root = (open != null && open.isShowing() ? open.getWindow() : activity.getWindow()).getDecorView();
        printTexts(root);
        if (screen.getName().endsWith("WidgetConfigureActivity")) {
            System.out.println("widget:");
            printTexts(shadowOf(widgets).getViewFor(widgetId));
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
        savePreferences();
    }

    static final File STATE = new File("target/preferences.properties");

    /** Puts back what the previous start stored, then starts App again with it, as a relaunch would. */
    static void restorePreferences() throws IOException {
        if (!STATE.exists()) return;
        Properties stored = new Properties();
        try (FileInputStream in = new FileInputStream(STATE)) {
            stored.load(in);
        }
        for (String key : stored.stringPropertyNames()) {
            String[] file = key.split("/", 2);
            String value = stored.getProperty(key).substring(2);
            SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(file[0], Context.MODE_PRIVATE).edit();
            switch (stored.getProperty(key).charAt(0)) {
                case 'b': editor.putBoolean(file[1], Boolean.parseBoolean(value)); break;
                case 'i': editor.putInt(file[1], Integer.parseInt(value)); break;
                case 'l': editor.putLong(file[1], Long.parseLong(value)); break;
                case 'f': editor.putFloat(file[1], Float.parseFloat(value)); break;
                default: editor.putString(file[1], value);
            }
            editor.commit();
        }
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Keeps the app's stored preferences for the next start. */
    static void savePreferences() throws IOException {
        QueuedWork.waitToFinish();
        Properties stored = new Properties();
        String[] files = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs").list();
        for (String name : files == null ? new String[0] : files) {
            String file = name.replace(".xml", "");
            for (Map.Entry<String, ?> entry : RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getAll().entrySet()) {
                Object value = entry.getValue();
                char type = value instanceof Boolean ? 'b' : value instanceof Integer ? 'i' : value instanceof Long ? 'l' : value instanceof Float ? 'f' : 's';
                stored.setProperty(file + "/" + entry.getKey(), type + ":" + value);
            }
        }
        try (FileOutputStream out = new FileOutputStream(STATE)) {
            stored.store(out, "the app's preferences, kept between starts");
        }
    }

    /** battery=level,millivolts,tenths °C,status,plugged[,µA current[,µAh charge counter]] as the system broadcasts it. */
    public static void deliverBattery(String state) {
        String[] v = state.split(",");
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(v[0]))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.parseInt(v[1]))
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.parseInt(v[2]))
                .putExtra(BatteryManager.EXTRA_STATUS, Integer.parseInt(v[3]))
                .putExtra(BatteryManager.EXTRA_PLUGGED, Integer.parseInt(v[4]))
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        BatteryManager manager = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, Integer.parseInt(v[0]));
        int current = v.length > 5 ? Integer.parseInt(v[5]) : Integer.MIN_VALUE;
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, current);
        shadowOf(manager).setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, current == Integer.MIN_VALUE ? Long.MIN_VALUE : current);
        if (v.length > 6) {
            changed.putExtra("charge_counter", Integer.parseInt(v[6]));
            shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, Integer.parseInt(v[6]));
            shadowOf(manager).setLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, Long.parseLong(v[6]));
        }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(changed);
        idle();
    }

    public static void idle() {
        // a reading is taken on the repository's thread and answered on the main one
        shadowOf(BatteryRepository.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
