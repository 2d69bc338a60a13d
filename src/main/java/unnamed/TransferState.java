package unnamed;

public final class TransferState {

  public boolean ready;
  public boolean paused;
  public int endIndex;
  public int bytesDone;
  public int totalBytes;
  public int state;
  public int errorCode;
  public int retryCount;
  public String tag;
  public int index;
  public int durationMs;
  public boolean done;
  public float scale;
  public boolean flagged;
  public int count;
  public boolean closed;
  public ProgressInfo progressInfo;
  public float rate;
  public boolean enabled;
  public int localId;
  public boolean locked;
  public int offset;
  public TransferSource source;
  public int startIndex;
  public int priority;

  public TransferState() {
    tag = "";
    localId = -1;
    endIndex = 1;
  }

  public final boolean isFinished() {
    return totalBytes == 5 || ((state != 0) && bytesDone >= 100);
  }

  public final int getPercent() {
    if (!locked) {
      ProgressInfo progressInfo = this.progressInfo;
      float total = progressInfo.total;
      if (!(total <= 0.0f)) {
        float current = progressInfo.current;
        if (!(current <= 0.0f)) {
          byte progressType = progressInfo.type;
          if (progressType == 1 || progressType == 2) {
            return Math.max(1, Math.min(100, Math.round((current * 100.0f) / total)));
          }
        }
      }
    }
    return -1;
  }

  public final float getScaledValue() {
    return (scale * (durationMs / 1000.0f)) / 1000.0f;
  }

  public final TransferState copyWithFlag(float scale) {
    final TransferState newState = new TransferState();
    newState.ready = this.ready;
    newState.paused = this.paused;
    newState.bytesDone = this.bytesDone;
    newState.totalBytes = this.totalBytes;
    newState.state = this.state;
    newState.errorCode = this.errorCode;
    newState.retryCount = this.retryCount;
    newState.tag = this.tag;
    newState.index = this.index;
    newState.durationMs = this.durationMs;
    newState.done = this.done;
    newState.scale = scale;
    newState.flagged = this.flagged;
    newState.count = this.count;
    newState.closed = this.closed;
    newState.progressInfo = this.progressInfo;
    newState.rate = this.rate;
    newState.enabled = this.enabled;
    newState.localId = this.localId;
    newState.offset = this.offset;
    newState.priority = this.priority;
    newState.source = this.source;
    newState.startIndex = this.startIndex;
    return newState;
  }
}
