package unnamed;

import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
    public final byte kind;
    public final WorkRunner work;

    @Override
    public final Object call() {
        boolean started = false;
        byte kind = this.kind;
        WorkState enqueued = WorkState.ENQUEUED;
        WorkRunner work = this.work;

        switch (kind){
            case 0:
                WorkSpecRecord workSpec = work.workSpec;
                String workSpecId = workSpec.id;
                Boolean result;
                if (workSpec.state != enqueued) {
                    String TAG = WorkRunnerTags.TAG;
                    WorkLogger.get().debug(TAG, workSpecId + " is not in ENQUEUED state. Nothing more to do");
                    result = Boolean.TRUE;
                } else if (!workSpec.isPeriodic() && (workSpec.state != enqueued || workSpec.runAttemptCount <= 0)
                        || System.currentTimeMillis() >= workSpec.calculateNextRunTime()) {
                    result = Boolean.FALSE;
                } else {
                    WorkLogger.get().debug(WorkRunnerTags.TAG,
                            "Delaying execution for " + workSpecId + " because it is being executed before schedule.");
                    result = Boolean.TRUE;
                }
                return result;
            default:
                WorkSpecStore specStore = work.workSpecStore;
                String id = this.work.workSpecId;
                if (specStore.getState(id) == enqueued){
                    started = true;
                    specStore.setState(WorkState.RUNNING,id);
                    ((Number)DbUtil.performBlocking(specStore.database,false,true,new DaoQuery(id,(byte)12))).intValue();
                    specStore.setStopReason(id,-256);
                }
                return started;
        }
    }

    public WorkCallable(WorkRunner work, byte kind){
        this.kind = kind;
        this.work = work;

    }
}
