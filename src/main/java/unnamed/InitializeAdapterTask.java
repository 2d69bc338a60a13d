/*
 * Bundles many unrelated deferred jobs into one Runnable. The kind byte picks which job run()
 * performs, and the untyped slots first, second and third carry that job's inputs, cast back to
 * their real types inside the matching case. The constructors differ only in which slot receives
 * which argument, so the slot order a caller uses must match what the case for that kind expects.
 * Each case does one pass and returns; kind 28 delegates to releaseTrack, and any kind outside 0
 * to 28 falls into the default ping-reporting branch.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import dev.km.android.chargemeter.Activities.PremiumActivity;
import dev.km.android.chargemeter.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitializeAdapterTask implements Runnable {

    /**
     * Fixed at construction and read only by run(); a value above 28 selects the default branch.
     */
    public final byte kind;

    /**
     * Untyped payload slots that each case casts to the types it needs, so a slot holding the
     * wrong type for the kind fails with ClassCastException only when run() executes.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null with kind 3, so first, second and third must be assigned before
     * run() for case 3 to call anything and post a result.
     */
    public InitializeAdapterTask() {
        kind = 3;
    }

    /**
     * The boolean is never read; this overload differs from the four-argument one only in rotating
     * the slots, so x goes to third, y to first and obj to second.
     */
    public InitializeAdapterTask(Object x, Object y, Object obj, byte value, boolean isWebView) {
        kind = value;
        this.third = x;
        this.first = y;
        this.second = obj;
    }

    /**
     * Stores the arguments in slot order: x to first, y to second, obj to third.
     */
    public InitializeAdapterTask(Object x, Object y, Object obj, byte value) {
        this.kind = value;
        this.first = x;
        this.second = y;
        this.third = obj;
    }

    /**
     * Builds a kind-7 task with the WebView in second and the monitor in third. It also puts a
     * PageTextCallback in first, built from this task, the entry and the flag, which case 7 hands
     * to evaluateJavascript as the receiver of the page text.
     */
    public InitializeAdapterTask(PageContentMonitor monitor, PageContentEntry entry, WebView webView, boolean isWebView){
        this.kind = 7;
        this.second = webView;
        this.third = monitor;
        this.first = new PageTextCallback( this, entry, webView, isWebView);
    }

    /**
     * Flushes and releases the AudioTrack in first and posts a ListenerNotifier for the listener
     * in third to the Handler in second, with byte 1 on failure and 0 on success. It then
     * decrements the shared pending-release count under releaseLock; when the count reaches zero
     * the shared executor is shut down and set to null, so a later release needs a new one.
     */
    private void releaseTrack(){

        AudioTrack T = (AudioTrack)first;
        Handler L = (Handler)second;
        AudioReleaseListener e = (AudioReleaseListener)third;

        try {
            T.flush();
            T.release();
        } catch (Throwable t) {
            // The failure path mirrors the success path but notifies with byte 1. The counter is
            // still decremented before the Throwable is rethrown, so a failed release is counted
            // as finished.
            if (L.getLooper().getThread().isAlive()) {
                L.post(new ListenerNotifier(e, (byte) 1));
            }
            synchronized (AudioReleaseExecutor.releaseLock) {
                if (--AudioReleaseExecutor.pendingReleases == 0) {
                    ExecutorService executor = AudioReleaseExecutor.releaseExecutor;
                    executor.shutdown();
                    AudioReleaseExecutor.releaseExecutor = null;
                }
            }
            throw t;
        }
        // Skips the notification when the handler's looper thread has already ended.
        if (L.getLooper().getThread().isAlive()) {
            L.post(new ListenerNotifier(e, (byte) 0));
        }
        // The shared release executor is shut down once the last pending release is done.
        synchronized (AudioReleaseExecutor.releaseLock) {
            if (--AudioReleaseExecutor.pendingReleases == 0) {
                ExecutorService executor = AudioReleaseExecutor.releaseExecutor;
                executor.shutdown();
                AudioReleaseExecutor.releaseExecutor = null;
            }
        }
    }

    @Override
    public void run() {

        switch (kind) {
            case 0:
                // first is a one-element boolean array that acts as a shared cancel flag. Only
                // while it is still false does this clear ScheduledCallbacks.pending and then run
                // the two tasks, in that order.
                if (!((boolean[])this.first)[0]) {
                    ScheduledCallbacks.pending = null;
                    ((ScheduledTask) this.second).run();
                    ((MainActivityTask)this.third).run();
                }
                return;
            case 1:
                // first is a shared one-element countdown, and only the task that brings it to
                // zero renders the offers. Example: with a counter of 2, the first arrival takes
                // it to 1 and does nothing, and the second takes it to 0 and updates the screen.
                if (--((int[])this.first)[0] == 0) {
                    final PremiumActivity This = (PremiumActivity) ((AdConfig)this.third).activity;
                    // Nothing is shown if the activity reference is null or the activity is
                    // finishing.
                    if (This != null) {
                        final PlanOffers offers = (PlanOffers)this.second;
                        if (!This.isFinishing()) {
                            This.offerDetails = offers;
                            This.refreshUi();
                            // When at least one plan exists the plan list is built; otherwise the
                            // loading view is hidden and the unavailable view is shown.
                            if (offers.lifetime != null || offers.annual != null || offers.monthly != null) {
                                This.loadingView.setVisibility(View.GONE);
                                This.unavailableView.setVisibility(View.GONE);

                                // Old rows are cleared first so that a repeated render does not
                                // duplicate the plan views.
                                This.plansLayout.removeAllViews();

                                // Stays zero when there is no monthly plan, which turns off the
                                // lifetime anchor computation below.
                                long monthlyPriceMicro = 0L;
                                if (offers.monthly != null) {
                                    monthlyPriceMicro = ((PlanOffer) offers.monthly).priceMicros;
                                }

                                if (offers.annual != null) {
                                    final long annualPriceMicro = ((PlanOffer) offers.annual).priceMicros;
                                    final long months = 12L;
                                    // Integer division gives the per-month equivalent of the
                                    // annual price. Example: 59_990_000 micros / 12 = 4_999_166
                                    // micros, which shows as about 5.00 in a two-decimal currency.
                                    final long monthlyMicro = annualPriceMicro / months;
                                    final String currencyCode = (String) ((PlanOffer) offers.annual).currencyCode;
                                    final NumberFormat format =
                                            NumberFormat.getCurrencyInstance();
                                    // Currency.getInstance rejects an unrecognised code with
                                    // IllegalArgumentException, which is caught below so the
                                    // formatter keeps its locale currency.
                                    try {
                                        format.setCurrency(
                                                Currency.getInstance(currencyCode));

                                    } catch (IllegalArgumentException ignored) {
                                        // Keep the locale's default currency.
                                    }
                                    // Dividing by one million converts micros into the currency
                                    // amount the formatter expects.
                                    final String price =
                                            format.format(monthlyMicro / 1_000_000.0);
                                    // Views are added annual, then monthly, then lifetime, and
                                    // that order is their order on screen.
                                    This.addPlanView(
                                            (PlanOffer) offers.annual,
                                            This.getString(R.string.plan_annual),
                                            This.getString(R.string.plan_badge_best_value),
                                            This.getString(R.string.plan_annual_subtitle, price),
                                            This.getString(R.string.plan_period_year));
                                }
                                if (offers.monthly != null) {
                                    This.addPlanView(
                                            (PlanOffer) offers.monthly,
                                            This.getString(R.string.plan_monthly),
                                            /* badge= */ null,
                                            This.getString(R.string.plan_monthly_subtitle),
                                            This.getString(R.string.plan_period_month));
                                }
                                if (offers.lifetime != null) {
                                    int anchorMonths = 0;
                                    final long lifetimePriceMicro = ((PlanOffer) offers.lifetime).priceMicros;
                                    // anchorMonths is the number of monthly payments the lifetime
                                    // price equals, rounded up. Example: 99_990_000 / 4_990_000 ≈
                                    // 20.04, which ceil makes 21.
                                    if (lifetimePriceMicro > 0L && monthlyPriceMicro > 0L) {
                                        anchorMonths = (int)
                                                Math.ceil((double) lifetimePriceMicro / monthlyPriceMicro);
                                    }
                                    // The anchor text is used only above one month; a result of 0
                                    // (no monthly plan, or a zero price) or 1 falls back to the
                                    // plain lifetime subtitle.
                                    final String lifetimeSubtitle = anchorMonths > 1
                                            ? This.getString(R.string.plan_lifetime_anchor, anchorMonths)
                                            : This.getString(R.string.plan_lifetime_subtitle);
                                    This.addPlanView(
                                            (PlanOffer) offers.lifetime,
                                            This.getString(R.string.plan_lifetime),
                                            This.getString(R.string.plan_badge_no_subscription),
                                            lifetimeSubtitle,
                                            This.getString(R.string.plan_period_once));
                                }
                                This.plansLayout.setVisibility(View.VISIBLE);
                                This.continueButton.setVisibility(View.VISIBLE);

                                // Preselects annual if present, else monthly, else lifetime; the
                                // enclosing check guarantees that at least one of them is
                                // non-null.
                                final PlanOffer initial = (PlanOffer)
                                        (offers.annual != null
                                                ? offers.annual
                                                : (offers.monthly != null ? offers.monthly : offers.lifetime));
                                This.selectPlan(initial);
                            } else {
                                This.loadingView.setVisibility(View.GONE);
                                This.unavailableView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                return;
            case 2: {
                // Handles a purchase result: first is the response, second the purchase list
                // (which may be null), and third the config that holds the activity and the
                // context.
                final PurchaseResponse response = (PurchaseResponse) this.first;
                final List list = (List) this.second;
                final AdConfig This = (AdConfig) this.third;
                final PremiumActivity activity =
                        (PremiumActivity) This.activity;
                final int responseCode = response.responseCode;
                // 0: purchase succeeded
                if (responseCode == 0 && list != null) {
                    final HashSet purchasedSkus = new HashSet();
                    // Fills purchasedSkus and returns whether a purchase is still pending; that
                    // flag is used only when no product was collected.
                    final boolean pending = This.collectPurchasedProducts(list, purchasedSkus);
                    final Context appContext = (Context) This.context;
                    if (!purchasedSkus.isEmpty()) {
                        appContext.getSharedPreferences("PremiumPreference",Context.MODE_PRIVATE)
                                .getBoolean("premium_user", false);
                        // An empty stored source is treated as lifetime before the purchased
                        // products are classified against it.
                        String previousSource =
                                appContext.getSharedPreferences("PremiumPreference",Context.MODE_PRIVATE).getString("premium_source", "");
                        if (previousSource.isEmpty()) {
                            previousSource = "lifetime";
                        }
                        // A null verdict revokes premium: premium_user is written false and
                        // premium_source is cleared. Otherwise both preferences are set from the
                        // verdict.
                        final String newVerdict =
                                VerdictClassifier.resolveSource(previousSource,purchasedSkus);
                        final boolean grant = newVerdict != null;
                        appContext.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("premium_user", grant)
                                .putString(
                                        "premium_source",
                                        newVerdict != null ? newVerdict : "")
                                .apply();
                        // The activity receives the verdict even when it is null, so it can
                        // reflect a revoked state.
                        if (activity != null) {
                            activity.onPurchaseResult(newVerdict);
                        }
                    } else if (pending && activity != null && !activity.isFinishing()) {
                        Toast.makeText(
                                        activity,
                                        R.string.purchase_is_pending_please_complete_transaction,
                                        Toast.LENGTH_LONG)
                                .show();
                    }
                } else if (responseCode == 7) {
                    // 7: item already owned
                    This.restorePurchases(new ConsentProvider(this));
                } else if (activity != null) {
                    // 1: cancelled by the user
                    final int messageRes =
                            responseCode == 1
                                    ? R.string.purchase_cancelled
                                    : R.string.premium_play_error;
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // Runs the callable in first on the current thread, then posts its result to the
            // handler in third. The result goes inside a kind-11 DispatchedTask for the callback
            // in second, so the callback runs on that handler's thread.
            case 3: {
                Object o = null;
                try {
                    o = ((ResultCallable) this.first).call();
                } catch (Exception ignored) {
                    // A failed call still posts a null result.
                }
                ResultCallback callback = (ResultCallback) this.second;
                ((Handler) this.third).post(new DispatchedTask(callback, o, (byte) 11));
                return;
            }
            // Builds a RequestLoader from the context in first and the params of the request in
            // second, then starts the load with the callback in third.
            case 4: {
                final LoadParams params = ((LoadRequest) second).params;
                final LoadCallback loadCallback = (LoadCallback) third;
                RequestLoader loader = new RequestLoader((Context) first, params, (byte) 0);
                loader.load(loadCallback);
                return;
            }
            // Sends analytics event 1017 carrying the format in second and the evaluation in
            // third, stamped with the analytics' current event time.
            case 5: {
                final ComponentListener This5 = (ComponentListener) this.first;
                final TrackFormat format = (TrackFormat) this.second;
                final ReuseEvaluation result = (ReuseEvaluation)this.third;
                final String deviceInfo = DeviceInfo.description;
                final PlaybackAnalytics analytics = This5.owner.player.analytics;
                final PlaybackEventTime eventTime = analytics.currentEventTime();
                ExecutorConfig event = new ExecutorConfig(eventTime, format, result);
                analytics.sendEvent(eventTime, 1017, event);
                return;
            }
            // Delivers a finished result for the request in first. Success goes to
            // deliverResponse, and an error goes to the error listener, which is read under the
            // request lock.
            case 6: {
                NetworkRequest request = (NetworkRequest) first;
                RequestResult response = (RequestResult) second;
                Runnable runnable = (Runnable) third;
                synchronized (request.lock) {
                }
                if (response.error == null) {
                    request.deliverResponse(response.result);
                } else {
                    final RequestErrorListener p;
                    synchronized (request.lock) {
                        p = request.errorListener;
                    }
                    p.onError((RequestError) response.error);
                }
                // An intermediate response only adds a marker and leaves the request open; any
                // other response finishes the request with the tag done. The optional runnable in
                // third runs after either path.
                if (response.intermediate) {
                    request.addMarker("intermediate-response");
                } else {
                    request.finish("done");
                }
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            // No text is delivered when JavaScript is disabled. If evaluateJavascript throws, the
            // callback receives an empty string in place of the page text.
            case 7: {
                final PageTextCallback textCallback = (PageTextCallback) this.first;
                final WebView webView = (WebView) this.second;
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        webView.evaluateJavascript(
                                "(function() { return  {text:document.body.innerText}})();",
                                textCallback);
                    } catch (Throwable unused) {
                        textCallback.onReceiveValue("");
                    }
                    return;
                }
                return;
            }
            // Records in the caller's bundle, under accept_3p_cookie, whether the request's
            // WebView accepts third-party cookies; the value is false when no CookieManager is
            // available. It then starts a load whose extras are that bundle.
            case 8: {
                final CookieCheckRequest request = (CookieCheckRequest) this.first;
                final Bundle bundle = (Bundle) this.second;
                final LoadListener listener = (LoadListener) this.third;
                final CookieManagerProvider cookies = AppGlobals.instance.cookies;
                final Context context = request.context;
                final CookieManager cookieManager = cookies.getCookieManager();
                boolean z = false;
                if (cookieManager != null) {
                    z = cookieManager.acceptThirdPartyCookies(request.webView);
                }
                bundle.putBoolean("accept_3p_cookie", z);
                final LoadRequestBuilder builder = (LoadRequestBuilder) new LoadRequestBuilder((byte) 1).withExtras(bundle);
                RequestDispatcher.startLoad(context, new LoadRequest(builder), listener);
                return;
            }
            // Passes a named action with JSON arguments to each handler in turn, running it on
            // that handler's own executor and blocking until it answers. The first handler that
            // returns true stops the loop. An empty name or unparseable JSON is logged and no
            // handler is called, while empty JSON becomes an empty object.
            case 9: {
                String action = (String) this.first;
                String json = (String) this.second;
                ActionHandler[] actions = (ActionHandler[]) this.third;

                if (TextUtils.isEmpty(action)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                    return;
                }
                // Handlers see the name in lower case, so Dismiss arrives as dismiss.
                action = action.toLowerCase();
                JSONObject args;
                if (TextUtils.isEmpty(json)) {
                    args = new JSONObject();
                } else {
                    try {
                        args = new JSONObject(json);
                    } catch (JSONException e) {
                        Log.d("UserMessagingPlatform", "Action[" + action + "]: failed to parse args: " + json);
                        return;
                    }
                }

                Log.d("UserMessagingPlatform", "Action[" + action + "]: " + args.toString());

                for (final ActionHandler actionImpl : actions) {
                    final TaskCallable callable = new TaskCallable(actionImpl, action, args, (byte) 4);

                    FutureTask futureTask = new FutureTask(callable);
                    actionImpl.executor().execute(futureTask);
                    try {
                        // get() blocks this thread until the handler's executor has run the
                        // callable. A failure or interrupt is logged and the next handler is
                        // tried.
                        if ((Boolean) futureTask.get()) {
                            return;
                        }
                    } catch (ExecutionException e) {
                        Log.d("UserMessagingPlatform", "Failed to run Action[" + action + "]: ", e.getCause());
                    } catch (InterruptedException e) {
                        Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + action + "]: ", e);
                    }
                }
                return;
            }
            // Forwards a player error to the host's reporter as an error event, with the what and
            // extra values taken from first and second. Nothing is sent when there is no reporter.
            case 10: {
                VideoEventReporter reporter = ((VideoPlayerHost)third).reporter;
                if(reporter != null){
                    reporter.dispatchEvent("error", "what", (String) first, "extra", (String) second);
                }
                return;
            }
            case 11:
                WebContentController.applyProvider( (WebContentController) first, (ConsentProvider)second, (ProviderListener)third );
                return;
            case 12:
                ((ScriptRunner) first).evaluateScript( (String)second, (ValueCallback<String>)third);
                return;
            // Prepares WebViews for the given client version and measures how long that took with
            // elapsedRealtime. The duration is reported when the startup logging flag is on, and a
            // second flag schedules a follow-up InitializerTask on the shared executor.
            case 13: {
                final WebViewInitializer initializer = (WebViewInitializer) first;
                final Context context4 = (Context) second;
                final AdRequestInfo requestInfo = (AdRequestInfo) third;
                final AppGlobals globals = AppGlobals.instance;
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                globals.webViews.prepare(context4, requestInfo.clientVersion);
                final ConfigKey startupKey = ConfigKeys.logWebViewStartup;
                final ConfigRegistry registry = ConfigRegistry.instance;
                if ((Boolean) registry.flags.get(startupKey)) {
                    final long j = SystemClock.elapsedRealtime();
                    // Milliseconds spent in prepare. Example: 1_000_250 minus a start of 1_000_000
                    // gives 250, reported as the string 250.
                    final long n = j - elapsedRealtime;
                    final StatsEvent event = initializer.eventFactory.create();
                    event.put("action", "webview_startup_l");
                    event.put("webview_startup_l", String.valueOf(n));
                    event.report();
                }
                if ((Boolean) registry.flags.get(ConfigKeys.runAfterWebViewStartup)) {
                    ClockSources.executor.execute(new InitializerTask(initializer, (byte) 2));
                }
                return;
            }
            case 14:
                WebContentController.applySession((WebContentController) first, (SessionHandle) second, (ConsentLogger) third);
                return;
            // Records the id in second with the guard token in third and passes null for the two
            // remaining arguments.
            case 15: {
                RequestTracker tracker = (RequestTracker) first;
                tracker.record((String) second, (GuardToken) third, null, null);
                return;
            }
            // Sets event_state to 1 on every buffered ping row whose gws_query_id equals second,
            // then flushes pings through the transport in third.
            case 16: {
                final SQLiteDatabase db = (SQLiteDatabase) this.first;
                final String queryId = (String) this.second;
                final PingTransport transport = (PingTransport) this.third;

                final ContentValues values = new ContentValues();
                values.put("event_state", 1);
                db.update("offline_buffered_pings", values, "gws_query_id = ?", new String[] {
                        queryId
                });
                OfflinePingStore.flushPings(db, transport);
                return;
            }
            case 17:
                AdExecutor.execute((AdapterCredentials) this.first, (AdapterSettings) this.second, (AdapterName) this.third);
                return;
            // compareAndSet lets only the first task sharing this guard complete the handler; any
            // later task with the same guard does nothing.
            case 18: {
                OnceGuard guard = (OnceGuard) first;
                ResultHandler handler = (ResultHandler)second;
                ResultItem b = (ResultItem)third;

                if (guard.done.compareAndSet(false, true)) {
                    handler.complete(b, true);
                }
                return;
            }
            // Merges the collected signals into the caller's map and lets the collector add more.
            // Only then are f and ctx written, so these two entries override any collected value
            // with the same key.
            case 19: {
                final SignalCollector collector = (SignalCollector) first;
                final HashMap hashMap = (HashMap) second;
                final Context context2 = (Context) third;

                hashMap.putAll(collector.source.collect());
                collector.addSignals(hashMap);
                hashMap.put("f", "q");
                hashMap.put("ctx", context2);
                return;
            }
            // Sends a one-way dismiss call with transaction code 2 to the bound overlay service.
            // The bundle carries the caller package plus the session token and app id, each
            // trimmed and only when non-blank, and is followed by a callback binder. If the
            // service is not bound nothing is sent, and a RemoteException is only logged.
            case 20: {
                OverlayClient client = (OverlayClient) first;
                OverlayDismissRequest request = (OverlayDismissRequest) second;
                CallbackTask task = (CallbackTask) third;
                String callerPackage = client.callerPackage;
                try {
                    ServiceConnector connector = client.connector;

                    OverlayService service = (OverlayService) connector.service;

                    if (service != null) {
                        Bundle extras = new Bundle();

                        extras.putString("callerPackage", callerPackage);

                        if (!OverlayClient.isBlank(request.sessionToken)) {
                            extras.putString("sessionToken", request.sessionToken.trim());
                        }

                        if (!OverlayClient.isBlank(request.appId)) {
                            extras.putString("appId", request.appId.trim());
                        }

                        OverlayCallback callback = new OverlayCallback(client, task);
                        BinderProxy proxy = (OverlayServiceProxy) service;
                        Parcel parcel = proxy.obtainParcel();
                        ParcelWriter.writeParcelable(parcel, extras);
                        ParcelWriter.writeBinder(parcel, callback);
                        proxy.transactOneway(parcel, 2);
                    }
                } catch (RemoteException e) {
                    OverlayClient.logger.logError(e, "dismiss overlay display from: %s", callerPackage);
                }

                return;
            }
            // Builds the show request, sent with transaction code 1. Unlike dismiss, the caller
            // package is written both as a plain string ahead of the bundle and inside it. The
            // bundle also carries the window token, gravity, vertical margin and width, and fixed
            // zero display, trigger and theme modes.
            case 21: {
                OverlayClient client = (OverlayClient) first;
                OverlayDisplayRequest request = (OverlayDisplayRequest) second;
                CallbackTask task = (CallbackTask) third;
                String callerPackage = client.callerPackage;
                try {
                    ServiceConnector connector = client.connector;

                    OverlayService service = (OverlayService) connector.service;

                    if (service != null) {
                        Bundle extras = new Bundle();

                        extras.putString("callerPackage", callerPackage);

                        extras.putBinder("windowToken", request.windowToken);

                        if (!OverlayClient.isBlank(request.enifd)) {
                            extras.putString("adFieldEnifd", request.enifd.trim());
                        }

                        extras.putInt("layoutGravity", request.gravity);

                        extras.putFloat("layoutVerticalMargin", request.verticalMargin);

                        extras.putInt("displayMode", 0);

                        extras.putInt("triggerMode", 0);

                        extras.putInt("theme", 0);

                        extras.putInt("windowWidthPx", request.widthPx);

                        // Optional values are unset here; a non-blank one could not be written.
                        if (!OverlayClient.isBlank((String) null)) {
                            throw null;
                        }

                        if (!OverlayClient.isBlank((String) null)) {
                            throw null;
                        }

                        if (!OverlayClient.isBlank(request.appId)) {
                            extras.putString("appId", request.appId.trim());
                        }

                        if (!OverlayClient.isBlank((String) null)) {
                            throw null;
                        }

                        // stableSessionToken is set to true on every show request.
                        extras.putBoolean("stableSessionToken", true);

                        OverlayCallback callback = new OverlayCallback(client, task);
                        BinderProxy proxy = (OverlayServiceProxy) service;
                        Parcel parcel = proxy.obtainParcel();
                        parcel.writeString(callerPackage);
                        ParcelWriter.writeParcelable(parcel, extras);
                        ParcelWriter.writeBinder(parcel, callback);
                        proxy.transactOneway(parcel, 1);
                    }
                } catch (RemoteException e) {
                    OverlayClient.logger.logError(e, "show overlay display from: %s", callerPackage);
                }

                return;
            }
            // Starts a session on the bound service with a one-way call, writing an int 1 before
            // the bundle and the callback binder after it. An unbound service sends nothing, and a
            // RemoteException is only logged.
            case 22: {
                Bundle bundle2 = (Bundle) this.second;
                HpoaClient client = (HpoaClient)first;
                SessionCallbackBinder callbackBinder = (SessionCallbackBinder) this.third;
                try {
                    BoundService connection = client.connection;
                    HpoaService hpoaService = (HpoaService) connection.service;
                    if (hpoaService != null) {
                        BinderProxy proxy = (HpoaServiceProxy) hpoaService;
                        Parcel data = proxy.obtainData();
                        int marker = ParcelCompat.marker;
                        data.writeInt(1);
                        bundle2.writeToParcel(data, 0);
                        data.writeStrongBinder(callbackBinder);
                        proxy.sendOneway(data, 1);
                    }
                } catch (RemoteException e) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
                }
                return;
            }
            // Signals are cached per third-party-cookie setting. The Boolean key is false unless
            // second is a WebView whose cookie manager accepts third-party cookies. An unexpired
            // cached entry is delivered at once to the request pair; otherwise the pair is queued
            // in the pending list for that key, which is created on first use.
            case 23: {
                final SignalCache cache = (SignalCache) this.first;
                final Object view = this.second;
                final Object request = this.third;

                boolean boolValue = false;
                if (view instanceof WebView) {
                    final Context context3 = cache.context;
                    final CookieManager cookieManager = AppGlobals.instance.cookies.getCookieManager();
                    if (cookieManager != null) {
                        boolValue = cookieManager.acceptThirdPartyCookies((WebView) view);
                    }
                }
                final CachedSignal cached = (CachedSignal) cache.entries.get(boolValue);
                if (cached != null) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // Expiry is strict, so an entry whose expiry equals the current millisecond
                    // counts as stale and the request is queued.
                    if (cached.expiresAtMillis > currentTimeMillis) {
                        cache.deliver(cached, (Pair) request, true);
                        break;
                    }
                }

                final HashMap b2 = cache.pending;
                List list2 = (List) b2.get(boolValue);
                if (list2 == null) {
                    list2 = new ArrayList<>();
                    b2.put(boolValue, list2);
                }
                list2.add((Pair) request);
                break;
            }
            // Attaches a media metrics listener when the system service exists and stores the
            // listener's playback session id in the holder's slot. Without the service, only a
            // warning is logged.
            case 24: {
                Context context5 = (Context) first;
                MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context5.getSystemService("media_metrics");
                final MetricsListener metricsListener;
                if (mediaMetricsManager == null) {
                    metricsListener = null;
                } else {
                    PlaybackSession mediaMetricsPlaybackSession =
                            mediaMetricsManager.createPlaybackSession();
                    metricsListener = new MetricsListener(context5, mediaMetricsPlaybackSession);
                }

                if (metricsListener == null) {
                    PlayerLog.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    ((PlayerHandle)second).addAnalyticsListener(metricsListener);
                    PlayerIdHolder idHolder = (PlayerIdHolder) third;
                    LogSessionId sessionId = metricsListener.playbackSession.getSessionId();

                    synchronized (idHolder) {
                        final SessionIdSlot slot = idHolder.sessionSlot;
                        LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
                        // checkState requires the slot to be unset, so a holder receives a session
                        // id only once. Synchronizing on the holder keeps the check and the write
                        // together.
                        VerdictClassifier.checkState(SessionIds.isUnset((LogSessionId)slot.logSessionId));
                        slot.logSessionId = sessionId;
                    }

                }
                return;
            }
            // Replaces the tracked queue with a frozen copy of the source's period ids. A
            // non-empty list sets the reading period to its first id and the playing period to
            // third; an empty list leaves both unchanged. The current period is resolved only if
            // none is set yet, and then the tracker refreshes against the player's current
            // timeline.
            case 25: {
                QueueUpdateListener l = (QueueUpdateListener) first;
                PlaybackInfoSource w = (PlaybackInfoSource) second;
                PeriodId f = (PeriodId) third;

                PlaybackAnalytics s = l.analytics;
                PeriodIdList x = w.periodIds();
                PlayerControl r = s.player;
                PeriodQueueTracker tracker = s.queueTracker;
                tracker.queue = FrozenList.copyOf(x);
                if (!x.isEmpty()) {
                    tracker.readingPeriod = (PeriodId) x.get(0);
                    tracker.playingPeriod = f;
                }
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.resolveCurrentPeriod(r, (FrozenList) tracker.queue, (PeriodId) tracker.readingPeriod, (TimelineSnapshot) tracker.timeline);
                }
                tracker.refresh(r.currentTimeline());
                return;
            }
            // Unpacks the pair in second into an Integer and a PeriodId and forwards both, with
            // the event data in third, to onPeriodEvent.
            case 26: {
                PeriodEventDispatcher dispatcher = (PeriodEventDispatcher) first;
                Pair pair = (Pair) second;
                LoadEventData eventData = (LoadEventData) third;

                ((PlaybackAnalytics) dispatcher.owner.analytics).onPeriodEvent(((Integer) pair.first).intValue(), (PeriodId) pair.second, eventData);
                return;
            }
            // Same shape as case 5, but sends event 1009 with a CallbackTask payload.
            case 27: {
                final ComponentListener listener = (ComponentListener) first;
                final TrackFormat format = (TrackFormat) second;
                final ReuseEvaluation evaluation = (ReuseEvaluation) third;
                final String deviceInfo = DeviceInfo.description;

                PlaybackAnalytics analytics = listener.owner.player.analytics;
                PlaybackEventTime eventTime = analytics.currentEventTime();

                analytics.sendEvent(eventTime,  1009, new CallbackTask(eventTime, format, evaluation));
                return;
            }
            case 28:
                releaseTrack();
                return;
            // Copies the reporter's base parameters into a new map and sets action to second when
            // it is non-empty. It then adds each pair whose key and value are both non-empty, so
            // empty entries are dropped and later pairs overwrite earlier keys, action included.
            // Only the copy is sent, so baseParams itself is not modified.
            default: {
                final PingReporter reporter = (PingReporter) this.first;
                final String actionName = (String) this.second;
                final Pair[] array = (Pair[]) this.third;
                final ConcurrentHashMap<String, String> concurrentHashMap =
                        new ConcurrentHashMap<String, String>(reporter.baseParams);

                if (!TextUtils.isEmpty((CharSequence) "action") && !TextUtils.isEmpty(actionName)) {
                    concurrentHashMap.put("action", actionName);
                }
                for (final Pair pair2 : array) {
                    final String key = (String) pair2.first;
                    final String value = (String) pair2.second;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        concurrentHashMap.put(key, value);
                    }
                }
                reporter.send(concurrentHashMap);
            }
        }


    }

}
