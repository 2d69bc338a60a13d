/*
 * Implements qm3 as an inert builder. Each setter-style method ignores its argument and returns
 * this same instance, so calls can keep chaining. i() reports true, c() reports false and n()
 * yields null.
 */
package unnamed;

public final class NoOpBuilder implements qm3
{
    @Override
    public final qm3 X( String value )
    {
        return this;
    }

    @Override
    public final qm3 a()
    {
        return this;
    }

    @Override
    public final qm3 b( boolean enabled )
    {
        return this;
    }

    @Override
    public final boolean i()
    {
        // The empty synchronized block only acquires and releases this object's monitor. That
        // gives a memory-visibility edge, as a synchronized method would, without guarding any
        // state.
        synchronized ( this ) {}
        return true;
    }

    @Override
    public final boolean c()
    {
        synchronized ( this ) {}
        return false;
    }

    @Override
    public final qm3 d( String value )
    {
        return this;
    }

    @Override
    public final qm3 f( Throwable throwable )
    {
        return this;
    }

    @Override
    public final qm3 g()
    {
        return this;
    }

    @Override
    public final qm3 h( r63 value )
    {
        return this;
    }

    @Override
    public final qm3 k( int value )
    {
        return this;
    }

    @Override
    public final qm3 l( kt2 value )
    {
        return this;
    }

    @Override
    public final qm3 m( String value )
    {
        return this;
    }

    @Override
    public final sm3 n()
    {
        synchronized ( this ) {}
        // Callers of n() must handle a null result, because this builder never produces an sm3.
        return null;
    }

    @Override
    public final qm3 w( int value )
    {
        return this;
    }
}
