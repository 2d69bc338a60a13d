/*
 * Runnable bound to a PremiumActivity that performs one of three UI or billing steps, chosen by
 * kind. Kind 0 and the default both switch the screen from the loading view to the error view.
 * Kind 0 does so only while no product details have arrived and the activity is not finishing.
 * Kind 1 builds two product-detail queries, one for an in-app product and one for two
 * subscriptions. It sends each to the billing client with callbacks that share one ProductResults
 * and one InitializeAdapterTask, then connects billing with a SignalsService bound back to this
 * task.
 */
package unnamed;

import android.view.View;

import dev.km.android.chargemeter.Activities.PremiumActivity;

public final class PremiumUiTask implements Runnable
{
    public final byte kind;
    public final PremiumActivity activity;

    public PremiumUiTask( PremiumActivity activity, byte kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch ( kind )
        {
            case 0:
                // If product details arrived first, or the activity is closing, the views are left
                // untouched.
                if( activity.productDetails == null && !activity.isFinishing() )
                {
                    activity.loadingView.setVisibility( View.GONE );
                    activity.errorView.setVisibility( View.VISIBLE );
                }
                break;
            case 1:
                AdConfig AdConfig = activity.billing;
                // getClass() only acts as a null check here. A null billing throws
                // NullPointerException before any query is built.
                AdConfig.getClass();
                ProductResults ConsentStatusLoader = new ProductResults( (byte) 7 );
                InitializeAdapterTask adapterTask = new InitializeAdapterTask( AdConfig, new int[]{ 2 }, ConsentStatusLoader, (byte) 1, false );
                final xb billingClient = (xb) AdConfig.billingClient;
                it3 queryProductDetailsParamsBuilder = new it3( (byte) 13, false );
                queryProductDetailsParamsBuilder.f( s70.n( AdConfig.product( "charge_meter_premium", "inapp" ) ) );
                // When the builder's l list was not set, the message is logged and the branch
                // ends. No query is sent and connect is not reached.
                if( ( zf2 ) queryProductDetailsParamsBuilder.l == null )
                    ConsentLogger.log( "Product list must be set to a non empty list." );
                else
                {
                    mt3 queryProductDetailsParams = new mt3( queryProductDetailsParamsBuilder );
                    // The two callbacks differ only in their last byte, 0 for the in-app query and
                    // 1 for the subscription query. Both share ConsentStatusLoader and
                    // adapterTask.
                    billingClient.d( queryProductDetailsParams, new ProductDetailsCallback( AdConfig, ConsentStatusLoader, adapterTask, (byte) 0 ) );
                    it3 queryProductDetailsSubsParamsBuilder = new it3( (byte) 13, false );
                    queryProductDetailsSubsParamsBuilder.f( s70.n( AdConfig.product( "charge_meter_monthly", "subs" ), AdConfig.product( "charge_meter_annual", "subs" ) ) );
                    if( ( zf2 ) queryProductDetailsSubsParamsBuilder.l == null )
                        ConsentLogger.log( "Product list must be set to a non empty list." );
                    else
                    {
                        queryProductDetailsParams = new mt3( queryProductDetailsSubsParamsBuilder );
                        billingClient.d( queryProductDetailsParams, new ProductDetailsCallback( AdConfig, ConsentStatusLoader, adapterTask, (byte) 1 ) );
                        // connect is reached only after both queries have been handed to the
                        // billing client.
                        activity.billing.connect( new SignalsService( this, (byte) 11 ) );
                    }
                }
                break;
            default:
                // Static read kept from the original; the value is not used.
                int[][] gradients = PremiumActivity.GRADIENTS;
                activity.loadingView.setVisibility( View.GONE );
                activity.errorView.setVisibility( View.VISIBLE );
                break;
        }
    }
}
