package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class AdLoadCoordinator {
    public final LoadSettings lock;
    public final String name;
    public final TaskDispatcher dispatcher;
    public final EventLogger resolver;
    public final Set items;
    public final SignalExecutor sdkContext;
    public final LoadState state;

    public AdLoadCoordinator(SignalExecutor signalExecutor, LoadSettings loadSettings, LoadState loadState, LoadFormat format, String str, TaskDispatcher taskDispatcher, SetProvider firstSet, SetProvider secondSet, SetProvider thirdSet, EventLogger eventLogger) {
        this.sdkContext = signalExecutor;
        this.lock = loadSettings;
        this.name = str;
        this.state = loadState;
        this.dispatcher = taskDispatcher;
        this.resolver = eventLogger;
        int ordinal = format.ordinal();
        if (ordinal == 0) {
            this.items = firstSet.get();
        } else if (ordinal == 1) {
            this.items = secondSet.get();
        } else {
            if (ordinal != 2) {
                Assertions.unreachable();
                throw null;
            }
            this.items = thirdSet.get();
        }
    }

    public final PendingResult load() {
        boolean z;
        LoadSettings loadSettings = this.lock;
        synchronized (loadSettings) {
            z = loadSettings.enabled;
        }
        if (!z) {
            return FutureUtils.immediate(Integer.toString(7));
        }
        LoadState loadState = this.state;
        synchronized (loadState) {
            z = loadState.initialized;
        }
        if (!z) {
            return FutureUtils.submit(new LoadCallable(this, (byte) 1), this.sdkContext);
        }
        Set set = this.items;
        ArrayList arrayList = new ArrayList(set.size());
        Iterator it = set.iterator();
        while (it.hasNext()) {
            arrayList.add(this.sdkContext.runTask((SignalTask) it.next()));
        }
        FixedList list = FixedList.copyOf(arrayList);
        LoadCallable callable = new LoadCallable(this, (byte) 0);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        CombinedFuture combined = new CombinedFuture(list, false, false);
        combined.task = new CombinerTask(combined, callable, executor);
        combined.init();
        return combined;
    }
}
