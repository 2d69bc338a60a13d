// Stand-in for androidx activity's ActivityResultContract under the name that the code imports
// (Google's repository is not reachable); kind picks the contract.
package unnamed;

public final class ResultContract {
    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }
}
