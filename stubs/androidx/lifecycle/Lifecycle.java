// Stand-in for androidx lifecycle's Lifecycle (Google's repository is not reachable): the state
// that an activity has reached, which the AppCompatActivity stand-in sets.
package androidx.lifecycle;

public class Lifecycle {
    /** The states in the order an activity reaches them. */
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private State state = State.INITIALIZED;

    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        this.state = state;
    }
}
