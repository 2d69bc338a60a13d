/*
 * Click handler for ProfileActivity whose kind selects the action. Kind 0 sends a credential
 * request built from the Google web client ID string, and results go to a CredentialCallback. Kind
 * 1 opens the premium screen, kind 2 opens subscription management, and any other kind calls
 * activity.l().b().a().
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import dev.km.android.chargemeter.Activities.PremiumActivity;
import dev.km.android.chargemeter.Activities.ProfileActivity;
import dev.km.android.chargemeter.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ProfileClickListener implements View.OnClickListener
{
    public final byte kind;
    public final ProfileActivity activity;

    public ProfileClickListener( ProfileActivity activity, byte kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick( View view )
    {
        switch ( kind )
        {
            case 0:
                // Static read kept from the original; the value is not used.
                int signInState = ProfileActivity.SIGN_IN_STATE;
                SignInResultHandler callback = new SignInResultHandler( activity, (byte) 9 );
                String webClientId = activity.getString( R.string.google_web_client_id );
                // An empty ID, or one containing the text MISSING, gets a short login-failed toast
                // (duration 0 is Toast.LENGTH_SHORT), and no request is made.
                if( ( webClientId.isEmpty() ) || ( webClientId.contains( "MISSING" ) ) )
                    Toast.makeText( activity, R.string.login_failed, 0 ).show();
                else
                {
                    String GOOGLE_WEB_CLIENT_ID = activity.getString( R.string.google_web_client_id );
                    GOOGLE_WEB_CLIENT_ID.getClass();
                    w30 option = new w30( GOOGLE_WEB_CLIENT_ID );
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.add( option );
                    // The single w30 option, passed through gh.i0, forms the k30 request. That
                    // request goes both to the provider lookup and to the provider call.
                    k30 request = new k30( gh.i0( arrayList ) );
                    CancellationSignal signal = new CancellationSignal();
                    Executor executor;
                    Context context = activity;
                    // API 28 and later take the executor from e4.d. Earlier versions wrap a
                    // Handler on the main looper in yw.
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P )
                        executor = e4.d( context );
                    else
                    {
                        Handler handler = new Handler( activity.getMainLooper() );
                        executor = new yw( handler, (byte) 0 );
                    }
                    // callback1 receives both the activity and the SignInResultHandler built
                    // above.
                    CredentialCallback callback1 = new CredentialCallback( activity, callback, (byte) 8 );
                    Context context1 = activity;
                    executor.getClass();
                    pm pm1 = qm.b( new qm( context1, (byte) 0 ), request );
                    // When qm.b finds no provider, the failure goes to callback1.e as an i30 error
                    // rather than being thrown. The caller therefore sees it on the same callback
                    // path as a provider result.
                    if( pm1 == null )
                        callback1.e( new i30( "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", (byte) 2 ) );
                    else
                        pm1.onGetCredential( context, request, signal, executor, callback1 );
                }
                break;
            case 1:
                PremiumActivity.startPremium( activity );
                break;
            case 2:
                PremiumActivity.manageSubscription( activity );
                break;
            default:
                activity.l().b().a();
        }
    }
}
