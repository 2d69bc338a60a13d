// Stand-in for androidx activity's ActivityResultLauncher under the name that the code imports
// (Google's repository is not reachable): a registered contract and the callback for its result.
package unnamed;

public final class ResultLauncher {
    public final ResultCallback callback;
    public final ResultContract contract;

    public ResultLauncher(ResultCallback callback, ResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
