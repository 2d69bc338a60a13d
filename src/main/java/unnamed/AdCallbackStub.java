/*
 * Receives ad and adapter callbacks and forwards each one to one of three holders. adManager takes
 * start, stop, end, pause, resume, preload, result and cancel events. listener takes error codes
 * and dismissal, and adapterHolder takes adapter initialization and its failure. Every method is
 * synchronized on the stub, so reassigning a holder cannot interleave with a dispatch, and a null
 * holder turns the event into a no-op. Only listener has a setter here; the other two are public
 * fields assigned directly.
 */
package unnamed;

public final class AdCallbackStub extends AdCallbackBase implements IAdCallback {

  public AdManagerHolder adManager;

  public AdListenerHolder listener;

  public AdapterHolder adapterHolder;

  @Override
  public final synchronized void onAdStarted(WrappedObject wrapped) {
    if (adManager != null) {
      // Start, cancel and result all go through requestSink, and cancel is delivered as a null
      // result, so the sink must accept null.
      adManager.requestSink.dispatch();
    }
  }

  @Override
  public final synchronized void onAdErrorCode(WrappedObject wrapped, int errorCode) {
    if (listener != null) {
      listener.onError(errorCode);
    }
  }

  @Override
  public final synchronized void onAdDismissed(WrappedObject wrapped) {
    if (listener != null) {
      // Holds the listener's own monitor as well as the stub's while clearing its slot.
      synchronized (listener) {
        ((ListenerSlot) listener.slot).set(null);
      }
    }
  }

  @Override
  public final synchronized void onAdPreloaded() {
    if (adManager != null) {
      adManager.stateListener.onPreloaded();
    }
  }

  @Override
  public final synchronized void onAdStopped(WrappedObject wrapped) {
    if (adManager != null) {
      adManager.stopListener.onStopped();
    }
  }

  /** Logs the error when the adapter could not be initialized. */
  @Override
  public final synchronized void onAdapterInitFailed() {
    if (adapterHolder != null) {
      String name = ((AdapterName) adapterHolder.name).value;
      int logLevel = AdLog.level;
      AdLog.error("Fail to initialize adapter " + name);
    }
  }

  @Override
  public final synchronized void onAdEnded(WrappedObject wrapped) {
    if (adManager != null) {
      adManager.endListener.onEnded();
    }
  }

  /** Runs the adapter initialization on the adapter's executor. */
  @Override
  public final synchronized void initializeAdapter(WrappedObject wrapped) {
    if (adapterHolder != null) {
      AdapterName adapterName = (AdapterName) adapterHolder.name;
      AdapterSettings adapterSettings = (AdapterSettings) adapterHolder.settings;
      AdapterCredentials adapterCredentials = (AdapterCredentials) adapterHolder.credentials;
      // Name, settings and credentials are read under the stub's lock, but the initialization
      // itself runs on whatever thread the runtime's executor chooses.
      InitializeAdapterTask task =
          new InitializeAdapterTask(adapterCredentials, adapterSettings, adapterName, (byte) 17);
      ((AdapterRuntime) adapterHolder.runtime).executor.execute(task);
    }
  }

  @Override
  public final synchronized void onAdCancelled(WrappedObject wrapped) {
    if (adManager != null) {
      adManager.requestSink.deliver(null);
    }
  }

  @Override
  public final synchronized void onAdResult(WrappedObject wrapped, AdResult result) {
    if (adManager != null) {
      adManager.requestSink.deliver(result);
    }
  }

  @Override
  public final synchronized void setListener(AdListenerHolder listener) {
    this.listener = listener;
  }

  @Override
  public final synchronized void onAdPaused(WrappedObject wrapped) {
    if (adManager != null) {
      // Pause reports a state through stateListener, whereas resume calls adManager directly with
      // the wrapped object.
      adManager.stateListener.onStateChanged(AdStates.PAUSED);
    }
  }

  @Override
  public final synchronized void onAdResumed(WrappedObject wrapped) {
    if (adManager != null) {
      adManager.onAdResumed(wrapped);
    }
  }
}
