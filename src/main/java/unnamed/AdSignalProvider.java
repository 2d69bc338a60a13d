/*
 * Implements SignalProvider on top of one SignalsService shared across the process. The
 * constructor reads signal settings from the config registry, packs them into nested TimingProto,
 * FlagsProto and SignalProto messages, creates the shared service if none exists yet, and starts
 * one round of signal collection. Later calls mostly forward to the service: text signal queries,
 * stack trace storage, and touch recording. getSignalsBlocking waits for the collection started in
 * the constructor, then maps timeouts and failures to short numeric result strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds the shared service and the context passed in, which the touch methods use for pixel
 * conversion.
 */
public final class AdSignalProvider implements SignalProvider {
    public final SignalsService service;
    public final Context context;

    public AdSignalProvider(Context context, AdRequestInfo requestInfo) {
        super();
        this.context = context;
        // Maps the configured mode to the value stored in SignalProto: 1 becomes 2, 3 becomes 4,
        // and any other value becomes 3. For example, a configured 0 gives 3.
        ConfigKeyString modeKey = ConfigKeys.signalMode;
        ConfigStore store = ConfigStore.instance;
        int modeValue = (int) store.registry.read(modeKey);
        int mode;
        switch (modeValue) {
            case 1:
                mode = 2;
                break;
            default:
                mode = 3;
                break;
            case 3:
                mode = 4;
                break;
        }
        ProtoBuilder builder = TimingProto.newBuilder();
        ConfigKeyString key = ConfigKeys.timingSampleRate;
        float sampleRate = (float) store.registry.read(key);
        // ensureMutable is called before each setter on a builder's message, the same pattern used
        // for every field below.
        builder.ensureMutable();
        ((TimingProto) builder.message).setSampleRate(sampleRate);
        TimingProto timingProto = (TimingProto) builder.build();
        ProtoBuilder flagsBuilder = FlagsProto.newBuilder();
        key = ConfigKeys.flagsEnabled;
        boolean flagsEnabled = (boolean) store.registry.read(key);
        flagsBuilder.ensureMutable();
        ((FlagsProto) flagsBuilder.message).setEnabled(flagsEnabled);
        key = ConfigKeys.flagsTimeoutMs;
        long flagsTimeout = (long) store.registry.read(key);
        flagsBuilder.ensureMutable();
        ((FlagsProto) flagsBuilder.message).setTimeoutMs(flagsTimeout);
        FlagsProto flagsProto = (FlagsProto) flagsBuilder.build();
        ProtoBuilder signalProtoBuilder = SignalProto.newBuilder();
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setMode(mode);
        String identifier = requestInfo.identifier;
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setIdentifier(identifier);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setDefaultOptions();
        key = ConfigKeys.signalCachingEnabled;
        boolean cachingEnabled = (boolean) store.registry.read(key);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setCachingEnabled(cachingEnabled);
        ConfigKeyString signalKey = ConfigKeys.signalPrefetchEnabled;
        boolean enabled = (boolean) store.registry.read(signalKey);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setPrefetchEnabled(enabled);
        signalKey = ConfigKeys.signalBackgroundEnabled;
        enabled = (boolean) store.registry.read(signalKey);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setBackgroundEnabled(enabled);
        signalKey = ConfigKeys.signalCacheSize;
        int intValue = (int) store.registry.read(signalKey);
        // Only a configured size of exactly -1 sets the unlimited flag; any other size, including
        // 0, leaves it false, and the size value itself is not put in the proto.
        enabled = false;
        // -1 marks an unlimited cache
        if (intValue == -1) {
            enabled = true;
        }

        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setUnlimitedCache(enabled);
        signalKey = ConfigKeys.signalCacheTtl;
        intValue = (int) store.registry.read(signalKey);
        // The int setting is widened to long because setCacheTtl takes a long; the same applies to
        // maxAge below.
        long cacheTtl = intValue;
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setCacheTtl(cacheTtl);
        signalKey = ConfigKeys.signalTimeoutMs;
        long signalTimeout = (long) store.registry.read(signalKey);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setTimeoutMs(signalTimeout);
        signalKey = ConfigKeys.signalMaxAge;
        intValue = (int) store.registry.read(signalKey);
        long maxAge = intValue;
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setMaxAge(maxAge);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setTiming(timingProto);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setFlags(flagsProto);
        signalKey = ConfigKeys.signalDebugEnabled;
        boolean debugEnabled = (boolean) store.registry.read(signalKey);
        signalProtoBuilder.ensureMutable();
        ((SignalProto) signalProtoBuilder.message).setDebugEnabled(debugEnabled);
        SignalProto signalProto = (SignalProto) signalProtoBuilder.build();
        // The clock and signalProto are used only if this call creates the shared service.
        ClockSource clockSource = ClockSources.defaultClock;
        SignalsService signalsService;
        // One shared service instance, created on first use.
        synchronized (SignalsService.lock) {
            signalsService = SignalsService.instance;
            if (signalsService == null) {
                signalsService = new SignalsService(context, clockSource, signalProto);
                SignalsService.instance = signalsService;
            }
        }

        this.service = signalsService;
        SignalStateHolder stateHolder = ((SignalRuntime) this.service.runtime).stateHolder;
        // Locking the state holder makes the null check and the assignment of pendingSignals
        // atomic, so concurrent constructors start collection only once.
        synchronized (stateHolder) {
            // Start collecting all signal sources once.
            if (stateHolder.pendingSignals == null) {
                Set sources = (Set) stateHolder.sources.get();
                // Each source's future is added to a list, and the list is joined into one future
                // that completes when all of them do; the joined result is combined on the state
                // holder's executor.
                ArrayList futures = new ArrayList(sources.size());
                for (SignalSource source : (Set<SignalSource>) sources) {
                    futures.add(source.collect());
                }

                EventLogger eventLogger = (EventLogger) stateHolder.loggerProvider.get();
                AllSignalsFuture allSignals = new AllSignalsFuture(FixedList.copyOf(futures), true);
                ExecutorService executor = stateHolder.executor;
                SignalFuture combined = FutureUtils.mapResult(allSignals, ResultMapper.combine, executor);
                // The combined future is given to the event logger under code 2 before it is
                // published as pendingSignals.
                eventLogger.logFuture(2, combined);
                stateHolder.pendingSignals = combined;
                // Eager sources are started as well, but their futures are dropped; only the
                // combined future above is kept.
                for (SignalSource source : (Set<SignalSource>) stateHolder.eagerSources.get()) {
                    source.collect();
                }

                // Guards the invariant that pendingSignals is set once this block finishes.
                if (stateHolder.pendingSignals == null) {
                    throw new NullPointerException();
                }
            }
        }
    }

    @Override
    public final String getQueryInfo(Context context) {
        // Same delegation as getSignals; both return the service's collectSignals result.
        return this.service.collectSignals(context);
    }

    @Override
    public final void setStackTraces(StackTraceElement[] stackTraceElements) {
        SignalsService signalsService = this.service;
        // Arrays.asList wraps the array without copying; addAll then copies the elements into the
        // store's own list.
        List<StackTraceElement> list = Arrays.asList(stackTraceElements);
        StackTraceStore stackTraceStore = ((SignalRuntime) signalsService.runtime).traceConfig.stackTraceStore;
        StackTraceStore store = stackTraceStore;
        // The store's list is cleared and refilled under its lock, so readers that lock the store
        // see either the old trace or the new one in full.
        synchronized (store) {
            ArrayList<StackTraceElement> elements = stackTraceStore.elements;
            elements.clear();
            elements.addAll(list);
        }
    }

    @Override
    public final String getSignals(Context context) {
        return this.service.collectSignals(context);
    }

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void injectTouch(int x, int y, int timestamp) {
        DisplayUtils displayUtils = ServiceLocator.instance.displayUtils;
        Context context = this.context;
        float px = DisplayUtils.toPixels(context, x);
        float py = DisplayUtils.scaleToPixels(context.getResources().getDisplayMetrics(), y);
        long timestampLong = (long) timestamp;
        MotionEvent evt = MotionEvent.obtain(0L, timestampLong, 0, px, py, 0);
        this.service.recordTouch(evt);
        evt.recycle();
        px = DisplayUtils.scaleToPixels(this.context.getResources().getDisplayMetrics(), x);
        py = DisplayUtils.scaleToPixels(this.context.getResources().getDisplayMetrics(), y);
        evt = MotionEvent.obtain(0L, timestampLong, 2, px, py, 0);
        this.service.recordTouch(evt);
        evt.recycle();
        px = DisplayUtils.scaleToPixels(this.context.getResources().getDisplayMetrics(), x);
        py = DisplayUtils.scaleToPixels(this.context.getResources().getDisplayMetrics(), y);
        evt = MotionEvent.obtain(0L, timestampLong, 1, px, py, 0);
        this.service.recordTouch(evt);
        evt.recycle();
    }

    @Override
    public final void feedTouchEvent(MotionEvent event) {
        // A null event is ignored and nothing is recorded.
        if (event == null) {
            return;
        }

        this.service.recordTouch(event);
    }

    @Override
    public final String getSignalsForView(Context context, String bid, View view) {
        return this.service.collectViewSignals(context, bid, view);
    }

    @Override
    public final String getSignalsForActivity(Context context, String bid, View view, Activity activity) {
        // The activity argument is not used; the result matches getSignalsForView.
        return this.service.collectViewSignals(context, bid, view);
    }

    @Override
    public final String getSignalsBlocking(Context context, View view, Activity activity) {
        SignalRuntime signalRuntime = (SignalRuntime) this.service.runtime;
        LatencyStopwatch stopwatch = signalRuntime.stopwatch;
        EventLogger eventLogger = signalRuntime.eventLogger;
        SignalTrace trace = eventLogger.startTrace(4);
        String mresult = "";
        try {
            SignalFuture pendingSignals;
            trace.start();
            SignalStateHolder currentStateHolder = ((SignalRuntime) this.service.runtime).stateHolder;
            SignalStateHolder signalStateHolder = currentStateHolder;
            // Reading pendingSignals under the holder's lock pairs with the constructor's write.
            // It is set whenever a provider has been constructed, so the null case throws.
            synchronized (signalStateHolder) {
                pendingSignals = currentStateHolder.pendingSignals;
                if (pendingSignals == null) {
                    throw new NullPointerException();
                }
            }

            // The callable runs on the inline executor, so it runs on whichever thread completes
            // the pending future.
            pendingSignals = FutureUtils.chainResult(pendingSignals, new SignalCallable(signalRuntime, context, view, activity, (byte) 7), InlineExecutor.INSTANCE);
            String signals = (String) pendingSignals.get(signalRuntime.timeoutMs, TimeUnit.MILLISECONDS);
            mresult = signals;
        } catch (TimeoutException timeoutException) {
            eventLogger.logEvent(57);
            mresult = Integer.toString(17);
        } catch (ExecutionException executionException) {
            Throwable throwable = executionException.getCause();
            // An ExecutionException with no cause is recorded itself, so trace.fail never receives
            // null.
            if (throwable == null) {
                throwable = executionException;
            }

            trace.fail(throwable);
            mresult = Integer.toString(3);
        } catch (InterruptedException interruptedException) {
            // Restores the interrupt flag that was cleared when the exception was thrown; mresult
            // keeps its initial empty string.
            Thread.currentThread().interrupt();
            trace.fail(interruptedException);
        } catch (Throwable throwable) {
            trace.fail(throwable);
            throw throwable;
        } finally {
            trace.finish();
            stopwatch.stop();
        }
        return mresult;
    }
}
