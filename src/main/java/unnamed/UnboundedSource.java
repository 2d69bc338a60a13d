/*
 * Implements fn1 for a source with no known length. a() returns a fixed sentinel, c() reports
 * true, and b() pairs any time with position 0.
 */
package unnamed;

public final class UnboundedSource implements fn1
{
    @Override
    public final long a()
    {
        // This value equals Long.MIN_VALUE + 1.
        return -9223372036854775807L;
    }

    @Override
    public final en1 b( long timeUs )
    {
        gn1 point = new gn1( timeUs, 0L );
        return new en1( point, point );
    }

    @Override
    public final boolean c()
    {
        return true;
    }
}
