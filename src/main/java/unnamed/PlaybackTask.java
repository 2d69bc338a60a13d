/*
 * Runnable that applies one action, chosen by kind, to the on2 held in controller.A. Each branch
 * reads A first and does nothing when it is null. Kinds 0, 2, 3 and the default call methods on A,
 * while kind 1 reschedules A's nn2 runnable on the shared handler d05.l.
 */
package unnamed;

import android.os.Handler;

public final class PlaybackTask implements Runnable
{
    public final byte kind;
    public final kn2 controller;

    public PlaybackTask( kn2 controller, byte kind )
    {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run()
    {
        switch ( kind )
        {
            case 0:
                on2 session = controller.A;
                if( session != null )
                    session.h();
                break;
            case 1:
                on2 session0 = controller.A;
                if( session0 != null )
                {
                    nn2 progressRunnable__ = session0.o;
                    // m is cleared before reposting. Removing the pending post first leaves this
                    // runnable queued once on this handler, due about 250 ms later, while mn2 kind
                    // 0 runs as soon as the handler reaches it.
                    progressRunnable__.m = false;
                    Handler handler = d05.l;
                    handler.removeCallbacks( progressRunnable__ );
                    handler.postDelayed( progressRunnable__, 250L );
                    handler.post( new mn2( session0, (byte) 0 ) );
                }
                break;
            case 2:
                on2 session1 = controller.A;
                if( session1 != null )
                {
                    session1.g();
                    // Re-reads controller.A rather than using session1, so i() goes to whatever A
                    // holds after g() returns.
                    controller.A.i();
                }
                break;
            case 3:
                on2 session2 = controller.A;
                if( session2 != null )
                {
                    // controller.B makes k() a once-per-controller call. f() still runs on every
                    // kind 3 dispatch.
                    if( !controller.B )
                    {
                        session2.k();
                        controller.B = (boolean) true;
                    }
                    controller.A.f();
                }
                break;
            default:
                on2 session3 = controller.A;
                if( session3 != null )
                    session3.g();
        }
    }
}
