/*
 * Runs a suspend block as this coroutine: the constructor builds the block's continuation, and
 * onStart dispatches it cancellably through its interceptor.
 */
package unnamed;

public final class SetupTask extends BaseCoroutine {
    public final ContinuationHandle handle;

    public SetupTask(ExecutionContext compileTask, SuspendBlock handler) {
        super(compileTask, false);
        // Built once and stored with this coroutine for both arguments, so the continuation exists
        // before onStart dispatches it.
        handle = ((BlockBase) handler).createContinuation(this, this);
    }

    @Override
    public final void onStart() {
        ContinuationHandle handle = this.handle;
        try {
            DispatchUtils.resumeCancellable(ContinuationUtils.intercepted(handle), NoValue.INSTANCE);
        } catch (Throwable e) {
            // report the failure to this coroutine before rethrowing
            resumeWith(new FailureResult(e));
            throw e;
        }
    }
}
