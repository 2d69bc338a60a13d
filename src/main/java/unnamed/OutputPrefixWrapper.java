/*
 * Adapts a KeyRecord to AbstractKey: getKeyInfo pairs its type name with its prefix type, getKeyId
 * returns its id, and getOutputPrefixBytes builds prefix bytes from prefix type and id.
 */
package unnamed;

public final class OutputPrefixWrapper extends AbstractKey {
    public final KeyRecord keyData;

    public OutputPrefixWrapper(KeyRecord keyData) {
        super();
        this.keyData = keyData;
    }

    public final ByteSequence getOutputPrefixBytes() {
        KeyRecord keyData = this.keyData;
        PrefixType prefixType = (PrefixType) keyData.prefixType;
        Integer keyId = (Integer) keyData.keyId;

        // RAW gives an empty sequence and ignores keyId; the two zero-tagged types share one
        // helper, and any other prefix type, including null, reaches Errors.fail.
        if (prefixType == PrefixType.RAW) {
            return ByteSequence.copyOf(new byte[0]);
        } else if (prefixType == PrefixType.TAGGED) {
            return OutputPrefixes.taggedPrefix(keyId);
        } else if (prefixType == PrefixType.ZERO_TAGGED || prefixType == PrefixType.ZERO_TAGGED_ALT) {
            return OutputPrefixes.zeroTaggedPrefix(keyId);
        } else {
            Errors.fail("Unknown output prefix type");
            return null;
        }
    }

    @Override
    public final KeyParams getKeyInfo() {
        KeyRecord keyData = this.keyData;
        return new TypedKeyParams((String) keyData.typeName, (PrefixType) keyData.prefixType);
    }

    @Override
    public final Integer getKeyId() {
        return (Integer) this.keyData.keyId;
    }
}
