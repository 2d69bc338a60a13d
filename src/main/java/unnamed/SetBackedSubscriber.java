package unnamed;

import java.util.Set;

public final class SetBackedSubscriber extends AbstractSetSubscriber implements Scheduler {
    @Override // unnamed.Scheduler
    public final void scheduleSubscription(Subscription subscription) {
        post(new SubscriptionTask(subscription, (byte) 25));
    }

    @Override // unnamed.Scheduler
    public final void scheduleDispatch(AdapterCredentials adapter) {
        post(new TaggedDelegate(adapter, (byte) 28));
    }

    public SetBackedSubscriber(Set set) {
        super(set);
    }
}
