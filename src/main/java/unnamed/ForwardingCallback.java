/*
 * Ad manager whose lifecycle hooks all forward to one AdRequestSink. Start dispatches, stop and
 * finish both finish, results and events are delivered, and cancel delivers null.
 */
package unnamed;

public class ForwardingCallback extends AdManagerBase {

  public final AdRequestSink target;

  public ForwardingCallback(
          AdTransport adTransport,
          AdConfigSource adConfigSource,
          AdInitializer adInitializer,
          AdLoader adLoader,
          AdPresenter adPresenter,
          AdListenerProxy adListenerProxy,
          AdRewardHandler adRewardHandler, AdTimer adTimer,
          AdStateTracker adStateTracker,
          AdRequestSink target,
          AdEventForwarder adEventForwarder) {
    // The superclass takes these arguments in a different order than this constructor: the reward
    // handler, state tracker and timer come earlier and the listener proxy comes last. Keep this
    // mapping when changing parameters.
    super(adTransport, adConfigSource, adInitializer, adLoader, adPresenter,
            adRewardHandler, adStateTracker, adTimer,
            adEventForwarder, adListenerProxy);
    this.target = target;
  }

  @Override
  public final void onCancel() {
    target.deliver(null);
  }

  @Override
  public final void onStart() {
    target.dispatch();
  }

  @Override
  public final void onStop() {
    target.finish();
  }

  @Override
  public final void onResult(AdResult adResult) {
    target.deliver(adResult);
  }

  @Override
  public final void onEvent(AdEventPayload adEventPayload) {
    AdResult adResult = new AdResult(adEventPayload.getCode(), adEventPayload.getMessage());
    target.deliver(adResult);
  }

  @Override
  public final void onFinish() {
    target.finish();
  }
}
