package unnamed;

public final class IdGenerator {
    public final int baseId;
    public int currentId;
    public String generatedId;
    public final short increment;
    public final String prefix;

    public IdGenerator(int prefixId, int baseId, int increment) {
        this.prefix = prefixId != Integer.MIN_VALUE ? prefixId + "/" : "";
        this.baseId = baseId;
        this.increment = (short) increment;
        this.currentId = Integer.MIN_VALUE;
        this.generatedId = "";
    }

    public final void generateNewId() {
        int current = this.currentId;
        int next = current == Integer.MIN_VALUE ? this.baseId : this.increment + current;
        this.currentId = next;
        this.generatedId = this.prefix + next;
    }

    public final void checkIdGenerated() {
        if (this.currentId == Integer.MIN_VALUE) {
            Assertions.illegalState("generateNewId() must be called before retrieving ids.");
        }
    }
}
