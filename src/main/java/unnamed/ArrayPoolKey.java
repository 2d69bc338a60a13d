package unnamed;

public final class ArrayPoolKey implements PooledItem
{
    public final ArrayKeyPool pool;
    public Class arrayClass;
    public int size;

    public ArrayPoolKey(final ArrayKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void returnToPool() {
        this.pool.release(this);
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ArrayPoolKey && this.size == ((ArrayPoolKey)o).size && this.arrayClass == ((ArrayPoolKey)o).arrayClass;
    }

    @Override
    public final int hashCode() {
        final int size = this.size;
        final Class clazz = this.arrayClass;
        int classHash;
        if (clazz != null) {
            classHash = clazz.hashCode();
        }
        else {
            classHash = 0;
        }
        return size * 31 + classHash;
    }

    @Override
    public final String toString() {
        final int size = this.size;
        final Class arrayClass = this.arrayClass;
        final StringBuilder sb = new StringBuilder();
        sb.append("Key{size=");
        sb.append(size);
        sb.append("array=");
        sb.append(arrayClass);
        sb.append('}');
        return sb.toString();
    }
}
