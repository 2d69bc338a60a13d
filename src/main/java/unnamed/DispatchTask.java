/*
 * Runnable that carries a key and a Bundle and, when run, hands both to one of two methods on the
 * owner's l field, chosen by kind.
 */
package unnamed;

import android.os.Bundle;

public final class DispatchTask implements Runnable
{
    public final byte kind;
    public final ln owner;
    public final String key;
    public final Bundle bundle;

    public DispatchTask( ln owner, String key, Bundle bundle, byte kind )
    {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.bundle = bundle;
    }

    @Override
    public final void run()
    {
        // Kind 0 calls a. Every other kind value falls to f, so the byte acts as a two-way switch.
        switch ( kind )
        {
            case 0:
                owner.l.a( key, bundle );
                break;
            default:
                owner.l.f( key, bundle );
        }
    }
}
