package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dev.km.android.chargemeter.Activities.MainActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class ConfigHolder implements ThumbnailQuery, MenuCallback, FlingTarget, MenuHoverListener, ActivityResultListener, ModelFactory, BatteryReadingListener, PageStateListener, LoaderFactory, SwipeAction, ValueConsumer, ValueFunction, AdEventListener, CallbackReceiver, LifecycleListener, FutureListener, ScrollProgressListener {
    public static final String[] DATA_PROJECTION = {"_data"};
    public final byte kind;
    public final Object target;

    public ConfigHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                this.target = new LinkedHashMap();
                return;
            default:
                this.target = new HashMap();
                new HashMap();
                return;
        }
    }

    public ConfigHolder(Handler handler) {
        this.kind = (byte) 18;
        this.target = new DeliveryExecutor(this, handler);
    }

    public ConfigHolder(TextView view) {
        this.kind = (byte) 4;
        this.target = new TextViewHelper(view);
    }

    // Reads each value of the service once; remote failures are only logged.
    public ConfigHolder(MetadataService service) {
        this.kind = (byte) 22;
        this.target = service;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ObjectHandle handle = service.getResult();
            if (handle != null) {
                Drawable drawable = (Drawable) ValueWrapper.unwrap(handle);
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            service.getUri();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            service.getProgress();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            service.getCount();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            service.getStatus();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        if (((Boolean) ConfigStore.instance.flags.get(ConfigKeys.FETCH_HEADERS)).booleanValue()) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                service.getHeaders();
            } catch (RemoteException e) {
                // Failures here are ignored.
            }
        }
    }

    public ConfigHolder(ReferrerReporter reporter) {
        this.kind = (byte) 29;
        reporter.getClass();
        this.target = reporter;
    }

    public ConfigHolder(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    public SegmentIndex buildMergedArrays() {
        ArrayList sizeList = new ArrayList();
        ArrayList offsetList = new ArrayList();
        ArrayList durationList = new ArrayList();
        ArrayList timeList = new ArrayList();
        for (SegmentIndex index : (Collection<SegmentIndex>) ((LinkedHashMap) this.target).values()) {
            sizeList.add(index.sizes);
            offsetList.add(index.offsets);
            durationList.add(index.durations);
            timeList.add(index.times);
        }
        int[][] sizeArrays = (int[][]) sizeList.toArray(new int[sizeList.size()][]);
        long total = 0;
        for (int[] sizes : sizeArrays) {
            total += (long) sizes.length;
        }
        int totalCount = (int) total;
        Checks.checkArgument(total == totalCount, "the total number of elements (%s) in the arrays must fit in an int", total);
        int[] mergedSizes = new int[totalCount];
        int position = 0;
        for (int[] sizes : sizeArrays) {
            int length = sizes.length;
            System.arraycopy(sizes, 0, mergedSizes, position, length);
            position += length;
        }
        long[] mergedOffsets = LongArrays.concat((long[][]) offsetList.toArray(new long[offsetList.size()][]));
        long[] mergedDurations = LongArrays.concat((long[][]) durationList.toArray(new long[durationList.size()][]));
        long[] mergedTimes = LongArrays.concat((long[][]) timeList.toArray(new long[timeList.size()][]));
        return new SegmentIndex(mergedSizes, mergedOffsets, mergedDurations, mergedTimes);
    }

    @Override
    public boolean fling(float f) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int velocityY;
        int velocityX;
        if (recyclerView.mLayout.canScrollVertically()) {
            velocityY = (int) f;
            velocityX = 0;
        } else if (recyclerView.mLayout.canScrollHorizontally()) {
            velocityX = (int) f;
            velocityY = 0;
        } else {
            velocityX = 0;
            velocityY = 0;
        }
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        recyclerView.setScrollState(0);
        FlingRunner flingRunner = recyclerView.mViewFlinger;
        flingRunner.recyclerView.removeCallbacks(flingRunner);
        flingRunner.scroller.abortAnimation();
        RecyclerLayout layout = recyclerView.mLayout;
        if (layout != null) {
            SmoothScrollTask smoothScroller = layout.smoothScroller;
            if (smoothScroller != null) {
                smoothScroller.stop();
            }
        }
        return recyclerView.fling(velocityX, velocityY, 0, Integer.MAX_VALUE);
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_PROJECTION, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public void setDelegate(MenuData menu) {
        MenuCallback callback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (callback != null) {
            callback.setDelegate(menu);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 17:
                SettableResult result = (PendingResult) this.target;
                String message = th.getMessage();
                synchronized (result) {
                    result.complete(new SentinelState(message, (byte) 7));
                }
                return;
            default:
                ((AtomicInteger) ((CredentialResult) this.target).status).set(-1);
                return;
        }
    }

    @Override
    public void onIndexChanged(int i) {
    }

    @Override
    public void onEvent(String str, int i, String str2, boolean z) {
        ((EventTarget) this.target).handle();
    }

    @Override
    public DataLoader createSession(LoaderRegistry registry) {
        return new ResourceIdLoader((Resources) this.target,
                registry.build(Uri.class, InputStream.class));
    }

    @Override
    public float getScrollOffset() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (recyclerView.mLayout.canScrollVertically()) {
            return -recyclerView.mScaledVerticalScrollFactor;
        }
        return !recyclerView.mLayout.canScrollHorizontally() ? 0.0f : -recyclerView.mScaledHorizontalScrollFactor;
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void setCallback(final CallbackHandle callback) {
        ((AtomicReference) this.target).set(callback);
        return;
    }

    @Override
    public boolean onSwipe(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.v()) {
            int rtl = 0;
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            }
            byte direction = swipeDismissBehavior.d;
            boolean toLeft = (direction == 0 && rtl != 0) || (direction == 1 && rtl == 0);
            int offset = toLeft ? -view.getWidth() : view.getWidth();
            WeakHashMap animatorMap = ViewHelper.animatorMap;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void stopScroll() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.setScrollState(0);
        FlingRunner flingRunner = recyclerView.mViewFlinger;
        flingRunner.recyclerView.removeCallbacks(flingRunner);
        flingRunner.scroller.abortAnimation();
        RecyclerLayout layout = recyclerView.mLayout;
        if (layout != null) {
            SmoothScrollTask smoothScroller = layout.smoothScroller;
            if (smoothScroller != null) {
                smoothScroller.stop();
            }
        }
    }

    @Override
    public void pause() {
        TimerState timers = ((TimerOwner) this.target).timers;
        synchronized (timers) {
            if (!timers.paused) {
                return;
            }
            if (timers.primaryRemaining > 0) {
                Future future = timers.primaryTask;
                if (future != null && future.isCancelled()) {
                    timers.schedulePrimary(timers.primaryRemaining);
                }
            }
            if (timers.secondaryRemaining > 0) {
                Future future2 = timers.secondaryTask;
                if (future2 != null && future2.isCancelled()) {
                    timers.scheduleSecondary(timers.secondaryRemaining);
                }
            }
            timers.paused = false;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        FragmentController controller = (FragmentController) this.target;
        LaunchedFragment launched = (LaunchedFragment) controller.launchedFragments.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = launched.who;
        int requestCode = launched.requestCode;
        FragmentItem fragment = controller.fragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, result.resultCode, result.data);
    }

    public void handleReferrerResponse(final int responseCode) {
        final ReferrerReporter reporter = (ReferrerReporter) this.target;
        try {
            ProtoBuilder builder = ReferrerProto.newBuilder();
            int status;
            switch (responseCode) {
                case 0:
                    status = 3;
                    break;
                case 1:
                    status = 4;
                    break;
                case 2:
                    status = 5;
                    break;
                case 3:
                    status = 6;
                    break;
                default:
                    status = 7;
                    break;
            }
            builder.copyOnWrite();
            ((ReferrerProto) builder.instance).setResponseCode(status);
            if (responseCode == 0) {
                ReferrerClientHolder clientHolder = reporter.clientHolder;
                ValueBox details;
                try {
                    ReferrerServiceClient serviceClient = clientHolder.serviceClient;
                    if (serviceClient != null && serviceClient.isReady()) {
                        details = serviceClient.getReferrerDetails();
                    } else {
                        details = null;
                    }
                } catch (RemoteException e) {
                    details = null;
                }
                if (details != null) {
                    builder.copyOnWrite();
                    ((ReferrerProto) builder.instance).setReferrerClickTimestamp(((Bundle) details.value).getLong("referrer_click_timestamp_seconds"));
                    builder.copyOnWrite();
                    ((ReferrerProto) builder.instance).setInstallBeginTimestamp(((Bundle) details.value).getLong("install_begin_timestamp_seconds"));
                    builder.copyOnWrite();
                    ((ReferrerProto) builder.instance).setGooglePlayInstant(((Bundle) details.value).getBoolean("google_play_instant"));
                    builder.copyOnWrite();
                    ((ReferrerProto) builder.instance).setReferrerClickServerTimestamp(((Bundle) details.value).getLong("referrer_click_timestamp_server_seconds"));
                    builder.copyOnWrite();
                    ((ReferrerProto) builder.instance).setInstallBeginServerTimestamp(((Bundle) details.value).getLong("install_begin_timestamp_server_seconds"));
                    if (!TextUtils.isEmpty(((Bundle) details.value).getString("install_referrer"))) {
                        String string = ((Bundle) details.value).getString("install_referrer");
                        builder.copyOnWrite();
                        ((ReferrerProto) builder.instance).setInstallReferrer(string);
                    }
                    if (!TextUtils.isEmpty(((Bundle) details.value).getString("install_version"))) {
                        String string = ((Bundle) details.value).getString("install_version");
                        builder.copyOnWrite();
                        ((ReferrerProto) builder.instance).setInstallVersion(string);
                    }
                }
            }
            ReferrerServiceClient serviceClient = reporter.clientHolder.serviceClient;
            serviceClient.state = 3;
            if ((ReferrerServiceConnection) serviceClient.connection != null) {
                ReferrerLog.verbose("Unbinding from service.");
                ((Context) serviceClient.context).unbindService((ReferrerServiceConnection) serviceClient.connection);
                serviceClient.connection = null;
            }
            serviceClient.service = null;
            OverlayCallback overlayCallback = reporter.eventSink;
            final String encodeToString = Base64.encodeToString(((ReferrerProto) builder.build()).toByteArray(), 1);
            if (((Boolean) ConfigStore.instance.flags.get(ConfigKeys.REFERRER_REPORTING)).booleanValue()) {
                EventRecord event = overlayCallback.newEvent();
                event.put("action", "irda");
                event.put("irdd", encodeToString);
                event.send();
            }
            reporter.completion.done();
        } catch (Exception e) {
            if (((Boolean) ConfigStore.instance.flags.get(ConfigKeys.UNSAMPLED_REFERRER_ERRORS)).booleanValue()) {
                ErrorReporter unsampledReporter = reporter.unsampledErrorReporter;
                if (unsampledReporter == null) {
                    unsampledReporter = ErrorReporters.createUnsampled(reporter.context);
                    reporter.unsampledErrorReporter = unsampledReporter;
                }
                unsampledReporter.report("InstallReferrerUnsampled.onInstallReferrerSetupFinished", e);
            } else {
                ErrorReporter errorReporter = reporter.errorReporter;
                if (errorReporter == null) {
                    errorReporter = ErrorReporters.create(reporter.context);
                    reporter.errorReporter = errorReporter;
                }
                errorReporter.report("InstallReferrer.onInstallReferrerSetupFinished", e);
            }
        }
    }

    // Hands each config entry to its registered handler; entries without one go to the settings appliers.
    @Override
    public Object parseConfig(Object obj) {
        ConfigUpdater updater = (ConfigUpdater) this.target;
        AdapterCredentials adapterCredentials = (AdapterCredentials) obj;
        ConfigHandlerRegistry registry = updater.handlers;
        ArrayList entries = (ArrayList) adapterCredentials.payload.entries;
        int size = entries.size();
        int index = 0;
        while (index < size) {
            Object next = entries.get(index);
            index++;
            ConfigEntry entry = (ConfigEntry) next;
            Map configHandlers = registry.configHandlers;
            String key = entry.key;
            JSONObject jSONObject = entry.json;
            if (configHandlers.containsKey(key) && jSONObject != null) {
                ConfigHandler handler = (ConfigHandler) configHandlers.get(key);
                byte type = handler.type;
                int consent = -1;
                switch (type) {
                    case 0:
                        if (!((Boolean) ConfigStore.instance.flags.get(ConfigKeys.CONFIG_SNAPSHOT)).booleanValue()) {
                            continue;
                        }
                        ConfigSnapshot snapshot = (ConfigSnapshot) handler.target;
                        synchronized (snapshot) {
                            snapshot.latestConfig = jSONObject;
                        }
                        continue;
                    case 1:
                        if (jSONObject.has("AvailableMemoryTier")) {
                            int optInt = jSONObject.optInt("AvailableMemoryTier", -1);
                            MemoryTier memoryTier = null;
                            for (MemoryTier tier : MemoryTier.values()) {
                                if (tier.value == optInt) {
                                    memoryTier = tier;
                                    break;
                                }
                            }
                            if (memoryTier != null) {
                                ((DeviceTierState) handler.target).availableMemoryTier.set(memoryTier);
                            }
                        }
                        if (jSONObject.has("AvailableProcessorTier")) {
                            int optInt = jSONObject.optInt("AvailableProcessorTier", -1);
                            ProcessorTier processorTier = null;
                            for (ProcessorTier tier : ProcessorTier.values()) {
                                if (tier.value == optInt) {
                                    processorTier = tier;
                                    break;
                                }
                            }
                            if (processorTier != null) {
                                ((DeviceTierState) handler.target).availableProcessorTier.set(processorTier);
                            }
                        }
                        if (jSONObject.has("AdvertisedMemoryTier")) {
                            int optInt = jSONObject.optInt("AdvertisedMemoryTier", -1);
                            AdvertisedTier advertisedTier = null;
                            for (AdvertisedTier tier : AdvertisedTier.values()) {
                                if (tier.value == optInt) {
                                    advertisedTier = tier;
                                    break;
                                }
                            }
                            if (advertisedTier != null) {
                                DeviceTierState tierState = (DeviceTierState) handler.target;
                                synchronized (tierState) {
                                    tierState.advertisedMemoryTier.set(advertisedTier);
                                    tierState.context.getSharedPreferences("admob", 0).edit().putInt("advertised_memory_tier", advertisedTier.value).apply();
                                }
                            }
                        }
                        continue;
                    default:
                        long optLong = jSONObject.optLong("timestamp");
                        if (!jSONObject.optBoolean("npa_reset")) {
                            consent = jSONObject.optBoolean("") ? 1 : 0;
                        }
                        ((ConsentStore) ((ConsentHolder) handler.target).store).update(consent, optLong);
                        continue;
                }
            }
            Map settingsHandlers = registry.settingsHandlers;
            if (settingsHandlers.containsKey(key) && jSONObject != null) {
                SettingsApplier settingsApplier = (SettingsApplier) settingsHandlers.get(key);
                HashMap hashMap = new HashMap();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String str = keys.next();
                    String optString = jSONObject.optString(str);
                    if (optString != null) {
                        hashMap.put(str, optString);
                    }
                }
                settingsApplier.apply(hashMap);
            }
        }
        return adapterCredentials;
    }

    @Override
    public void dispatch(Object obj) {
        byte b = this.kind;
        Object context = this.target;
        switch (b) {
            case 21:
                ((OverlayRequest) context).handle((OverlayEvent) obj);
                return;
            default:
                ((AdResultListener) obj).onResult((AdResult) context);
                return;
        }
    }

    @Override
    public void pauseTimers() {
        TimerState timers = ((TimerOwner) this.target).timers;
        synchronized (timers) {
            if (timers.paused) {
                return;
            }
            Future future = timers.primaryTask;
            if (future == null || future.isCancelled()) {
                timers.primaryRemaining = -1;
            } else {
                timers.primaryTask.cancel(false);
                timers.primaryRemaining = timers.primaryDeadline - SystemClock.elapsedRealtime();
            }
            future = timers.secondaryTask;
            if (future == null || future.isCancelled()) {
                timers.secondaryRemaining = -1;
            } else {
                timers.secondaryTask.cancel(false);
                timers.secondaryRemaining = timers.secondaryDeadline - SystemClock.elapsedRealtime();
            }
            timers.paused = true;
        }
    }

    @Override
    public void onDialog(BatteryReading batteryintentreceiver) {
        MainActivity context = (MainActivity) this.target;
        if (!context.isDestroyed()) {
            if (MainActivity.firstLaunchDone) {
            }
            context.showBatteryInfo(batteryintentreceiver);
        }
    }

    public void setImageScaleType(android.widget.ImageView.ScaleType scaleType) {
        MediaViewDelegate delegate = ((MediaViewHolder) this.target).delegate;
        if (delegate == null || scaleType == null) {
            return;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            delegate.setScaleType(new ValueWrapper(scaleType));
        } catch (RemoteException e) {
            AdLog.error("Unable to call setMediaViewImageScaleType on delegate", e);
        }
    }

    public void addEntry(SegmentIndex index) {
        long[] times = index.times;
        if (times.length > 0) {
            Map map = (LinkedHashMap) this.target;
            if (!map.containsKey(Long.valueOf(times[0]))) {
                map.put(Long.valueOf(times[0]), index);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 17:
                SettableResult result = (PendingResult) this.target;
                FetchResult value = (FetchResult) obj;
                synchronized (result) {
                    result.complete(new ExecutorConfig(value, (byte) 0));
                }
                return;
            default:
                ((AtomicInteger) ((CredentialResult) this.target).status).set(1);
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuData menu, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((ToolbarClickForwarder) listener).target;
            Iterator it = ((CopyOnWriteArrayList) toolbar.mMenuHostHelper.menuProviders).iterator();
            boolean handled;
            while (true) {
                if (!it.hasNext()) {
                    ToolbarMenuClickListener clickListener = toolbar.mOnMenuItemClickListener;
                    handled = clickListener != null ? ((ToolbarBar) ((ValueBox) clickListener).value).windowCallback.onMenuItemSelected(0, menuItem) : false;
                    break;
                }
                if (((MenuProviderEntry) it.next()).host.handleMenuItem()) {
                    handled = true;
                    break;
                }
            }
            if (handled) {
                return true;
            }
            return false;
        }
        return false;
    }

    public void postResponse(NetworkRequest request, ParsedResponse response, DispatchedTask dispatchedTask) {
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((DeliveryExecutor) this.target).handler.post(new InitializeAdapterTask(request, response, dispatchedTask, (byte) 6));
    }

    @Override
    public void cancelPending(MenuData menu, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void postNext(MenuData menu, MenuEntry entry) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((PopupInfo) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        PopupInfo nextInfo = index < showingMenus.size() ? (PopupInfo) showingMenus.get(index) : null;
        handler.postAtTime(new HoverRunnable(this, nextInfo, entry, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public StateModel create(Class cls, CreationArgs args) {
        DefaultStateModel model = null;
        for (ModelInitializer initializer : (ModelInitializer[]) this.target) {
            if (initializer.modelClass.equals(cls)) {
                model = new DefaultStateModel();
            }
        }
        if (model != null) {
            return model;
        }
        ConsentLogger.reportInvalid("No initializer set for given class ".concat(cls.getName()));
        return null;
    }
}
