package unnamed;

public final class LockWithoutOwnerFunction extends FunctionReference implements Function2 {
    public static final LockWithoutOwnerFunction LOCK_WITHOUT_OWNER = new LockWithoutOwnerFunction(2, MutexKt.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    public LockWithoutOwnerFunction(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object lock = ((Lock) p1).lock((Continuation) p2);
        return lock == SuspendState.COROUTINE_SUSPENDED ? lock : Unit.INSTANCE;
    }
}
