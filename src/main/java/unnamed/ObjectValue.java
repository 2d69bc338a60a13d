package unnamed;

public final class ObjectValue
{
    public static final ValueCompanion NULL_VALUE;
    public final Object value;
    
    static {
        NULL_VALUE = new ValueCompanion();
    }
    
    public ObjectValue(final Object value) {
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof ObjectValue && FipsMode.areEqual(this.value, ((ObjectValue)o).value);
    }
    
    @Override
    public final int hashCode() {
        final Object value = this.value;
        int hashCode;
        if (value == null) {
            hashCode = 0;
        }
        else {
            hashCode = value.hashCode();
        }
        return hashCode;
    }
    
    @Override
    public final String toString() {
        final Object value = this.value;
        if (value instanceof SpecialValue) {
            return value.toString();
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Value(");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
