// Stand-in for androidx lifecycle's Lifecycle.State under the name that the code imports: the
// states in the order an activity reaches them.
package unnamed;

public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
