package unnamed;

import java.security.spec.ECParameterSpec;

public final class NistCurve {
    public static final NistCurve NIST_P256 = new NistCurve("NIST_P256", P256.P256_SPEC);
    public static final NistCurve P384 = new NistCurve("NIST_P384", P256.P384_SPEC);
    public static final NistCurve P521 = new NistCurve("NIST_P521", P256.P521_SPEC);
    public final String name;
    public final ECParameterSpec spec;

    public NistCurve(String name, ECParameterSpec spec) {
        this.name = name;
        this.spec = spec;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
