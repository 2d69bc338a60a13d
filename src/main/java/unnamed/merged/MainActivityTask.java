package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.api.Status;

import dev.km.android.chargemeter.Activities.MainActivity;

import java.util.HashMap;
import java.util.Locale;

/**
 * MainActivityTask from another version of the main screen (a consent form, a support action and a
 * review prompt that Activities.MainActivity does not have), out of the build.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final byte action;

    public MainActivityTask(MainActivity activity, byte action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run(){
        MainActivity activity = this.activity;

        switch (this.action){


            case 1: {
                boolean debug = MainActivity.debugMode;
                activity.reviewRequested = true;
                activity.reviewPrompt.request();
                break;
            }

            case 2: {
                if (activity.reviewRequested){
                    if (!activity.isFinishing()) {
                        ReadingDetailSheet detail = activity.detailSheet;
                        if (detail == null || !detail.sheet.isShowing()) {
                            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                if (activity.reviewPrompt.tryShow()){
                                    activity.reviewRequested = false;
                                }
                            }
                        }
                    }
                }
                break;
            }

            case 4: {
                long now = SystemClock.elapsedRealtime();
                if (now - activity.lastClickTime < 950L && now >= activity.formBlockedUntil){
                    activity.formRequested = true;
                    ConsentInfo info = new ConsentInfo(activity,(byte)9);
                    WorkerPool pool = AppThreads.defaultPool;
                    Context appContext = activity.getApplicationContext();
                    AppThreads.mainHandler().post(new ContextTask(appContext,info,(byte)3));
                }
                else {
                    activity.requestForm(false);
                }
                break;
            }

            case 5: {
                boolean debug = MainActivity.debugMode;
                activity.openSupport();
                break;
            }

            case 3: {
                if (!activity.reviewPrompt.showing && !activity.isFinishing() && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && !activity.isInPictureInPictureMode()) {
                    int count = activity.getSharedPreferences("OtherPreferences",0).getInt("launching_counts",0);
                    SharedPreferences preferences = activity.getSharedPreferences("ReviewPreferences",0);
                    preferences.edit().putInt("review_asks",preferences.getInt("review_asks",0) + 1).putLong("review_last_ask_at",System.currentTimeMillis()).putInt("review_launches_at_last_ask",count).apply();
                    Context context = activity.getApplicationContext();
                    if (context == null) context = activity;

                    ConsentInitializer initializer = new ConsentInitializer(new ReviewServiceClient(context));
                    ReviewServiceClient manager = (ReviewServiceClient) initializer.value;
                    Object[] objects = new Object[1];
                    objects[0] = manager.packageName;
                    ReviewLogger logger = ReviewServiceClient.LOGGER;
                    logger.info("requestInAppReview (%s)",objects);
                    ReviewService service = manager.service;
                    ReviewTask reviewTask;
                    if (service == null){
                        Object[] objects2 = new Object[0];
                        if (Log.isLoggable("PlayCore",6)) Log.e("PlayCore",ReviewLogger.format(logger.tag,"Play Store app is either not installed or not the official version",objects2));
                        Locale locale = Locale.getDefault();
                        Integer negative = -1;
                        HashMap codes = ReviewErrorCodes.messages;
                        Integer code = -1;
                        String detail;
                        if (!(codes.containsKey(code))){
                            detail = "";
                        }
                        else {
                            String text = (String) codes.get(code);
                            StringBuilder builder = new StringBuilder();
                            builder.append(text);
                            builder.append(" (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#");
                            HashMap names = ReviewErrorCodes.names;
                            String name = (String) names.get(code);
                            builder.append(name);
                            builder.append(')');
                            detail = builder.toString();
                        }

                        String message = String.format(locale,"Review Error(%d): %s",negative,detail);
                        Status status = new Status(-1,message,null,null);
                        ReviewException exception = new ReviewException(status);
                        ReviewTask task = new ReviewTask();
                        task.fail(exception);
                        reviewTask = task;
                    }
                    else {
                        CompletionSource source = new CompletionSource();
                        ReviewCallback callback = new ReviewCallback(manager,source,source);
                        ReviewRunnable runnable = new ReviewRunnable(service,source,source,callback);
                        service.getHandler().post(runnable);
                        reviewTask = source.task;
                    }

                    initializer = new ConsentInitializer(activity,initializer,(byte)12);
                    MainExecutor executor = ExecutorHolder.MAIN;
                    ThenCallback callback1 = new ThenCallback(executor,initializer);
                    reviewTask.listenerQueue.enqueue(callback1);
                    reviewTask.dispatchListeners();
                }
                break;
            }
        }
    }
}
