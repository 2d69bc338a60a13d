/*
 * Shows the signed-in Google account and sells one premium in-app product, keeping both states in
 * LoginPreferences. Sign-in runs from signIn through onActivityResult to handleSignInResult, which
 * stores the account id and fills the user card through updateUI. For billing, onCreate either
 * shows the premium card from the stored flag or calls setUpBilling, which connects and reconciles
 * owned purchases. A button press goes through purchase and initiatePurchase to the billing flow,
 * whose outcome reaches onPurchasesUpdated and handlePurchases; acknowledging via ackPurchase
 * saves the flag and recreates the screen. setMode picks light or dark colours, and
 * onResume/onPause drive the animated premium background.
 */
package dev.km.android.chargemeter.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import dev.km.android.chargemeter.Preferences.LoginPreferences;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Utilities.AppUtilities;
import dev.km.android.chargemeter.Utilities.Security;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing PurchasesUpdatedListener lets every client built with setListener(this) deliver
 * billing-flow results to onPurchasesUpdated.
 */
public class ProfileActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    // constants
    private final int RC_SIGN_IN = 123;
    /**
     * The only SKU queried and sold; handlePurchases ignores any purchase whose SKU list does not
     * contain it.
     */
    public static final String PRODUCT_ID = "charge_meter_premium";

    // widgets
    private Toolbar toolbar;
    private LinearLayout mainLayout, userLayout;
    private CardView userCard;
    private ImageView proImg;
    private TextView nameTxt, mailTxt;
    private SignInButton signInButton;
    /**
     * onCreate casts this layout's background to AnimationDrawable, so the layout must use an
     * animation-list background or the cast throws ClassCastException.
     */
    RelativeLayout premiumLayout;
    private Button premiumBtn;
    private CardView purchaseCard, premiumCard, errorCard;
    private TextView purchaseHead, purchaseTxt, errorTxt, premiumTxt, poweredTxt;

    // variables
    private GoogleSignInClient mGoogleSignInClient;

    // billing client objects
    private BillingClient billingClient;

    private ConsumeResponseListener listener;

    // animation drawable object
    AnimationDrawable animationDrawable;

    // override methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set status bar color
        AppUtilities.setStatusBarColor(this, R.color.colorPrimary);

        // The layout must be inflated before initViews, because every findViewById there would
        // otherwise return null.
        setContentView(R.layout.activity_profile);

        // initViews runs before setSupportActionBar and setMode, since both read the widget fields
        // it fills.
        initViews();

        // The toolbar has to be installed as the action bar first, or getSupportActionBar() on the
        // next step returns null.
        setSupportActionBar(toolbar);

        // set the back/home button as visible
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set the necessary modes
        setMode();

        // check if the signin is previously done and set the ui accordingly
        if (new LoginPreferences(this).isUserLoggedOut()) {
            // user has not logged in
            userLayout.setVisibility(View.GONE);
        } else {
            // user has signed in
            userLayout.setVisibility(View.VISIBLE);

            // retrieve the user profile from the login
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            // The cached account can be null even when the preferences say logged in; updateUI
            // then shows the login-failed toast instead of user details.
            updateUI(account);
        }

        // Built after the login check because only signIn and signOut use it; requestEmail makes
        // the email available for updateUI to show.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());

        // set the sign in button
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // user clicks on the button, then initiate sign in
                signIn();
            }
        });

        // set listener for premium button
        premiumBtn.setOnClickListener(new View.OnClickListener() {
            // The view passed to purchase is not used there; the click only triggers the billing
            // path.
            @Override
            public void onClick(View v) {
                // user wants to purchase the premium, then perform the tasks
                purchase(v);
            }
        });

        // check if the purchase has been previously done
        if (new LoginPreferences(this).isPremium()) {
            // user has previously purchased
            setUpCards(false, true, false);
        } else {
            // set up billing
            setUpBilling();
        }

        // set the back button listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // The toolbar's up arrow behaves exactly like the system back button.
            @Override
            public void onClick(View v) {
                // on back pressed
                onBackPressed();
            }
        });

        // setting up animation
        animationDrawable = (AnimationDrawable) premiumLayout.getBackground();
        // Each frame fades in and out over 2000 ms; the animation itself starts in onResume, not
        // here.
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(2000);
    }

    /**
     * Builds a client with pending purchases enabled and this activity as listener, then connects
     * asynchronously. The cards are set from the stored flag straight away, and the connection
     * callback later corrects the flag from the purchases the store returns.
     */
    private void setUpBilling() {
        billingClient = BillingClient.newBuilder(ProfileActivity.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any code other than OK leaves the stored flag and cards as they are; no retry is
                // made here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // set up is done
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> purchases = purchasesResult.getPurchasesList();
                    // A non-empty list may grant premium and recreate the screen; an empty list
                    // writes false, so a purchase no longer returned by queryPurchases resets the
                    // stored flag.
                    if (purchases != null && purchases.size() > 0) {
                        // user has already purchased the item
                        handlePurchases(purchases);
                    } else {
                        // no purchase found, save as not purchased
                        savePurchaseInfo(false);
                    }
                }
            }

            // Nothing reconnects here; purchase rebuilds the client when it finds it not ready.
            @Override
            public void onBillingServiceDisconnected() {

            }

        });

        // Runs right after startConnection returns, before onBillingSetupFinished fires. Called
        // from onCreate, the flag was just read as false, so this normally shows the purchase
        // card.
        if (getPurchaseValueFromPref()) {
            // user has previously purchased
            setUpCards(false, true, false);
        } else {
            setUpCards(true, false, false);
        }
    }

    /**
     * A ready client goes straight to the purchase; otherwise a fresh client is connected and the
     * purchase starts only if that setup returns OK.
     */
    public void purchase(View v) {
        if (billingClient.isReady()) {
            initiatePurchase();
        } else {
            // The client that is not ready is closed before a new one takes its place.
            billingClient.endConnection();
            billingClient = BillingClient.newBuilder(ProfileActivity.this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    // A failed setup only shows the debug message; the user must press the button
                    // again to retry.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // set up is done
                        initiatePurchase();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onBillingServiceDisconnected() {

                }

            });
        }
    }

    /**
     * Asks the store for the details of the single INAPP product; the billing flow needs a
     * SkuDetails object, not just the id.
     */
    private void initiatePurchase() {
        List<String> skuList = new ArrayList<>();
        skuList.add(PRODUCT_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The callback runs later, so the billing flow launches only after the store answers.
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // check if the response is OK
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // check if the skuDetailsList is available
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {

                        // Only one SKU was requested, so the first entry is the product to buy.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();

                        // launch the billing flow
                        billingClient.launchBillingFlow(ProfileActivity.this, flowParams);
                    } else {
                        // error
                        Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // error
                    Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Receives the outcome of launchBillingFlow, including pending purchases that complete later.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // OK with a null list fails this test and every later one, so it ends in the final error
        // toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // handle the purchase
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // item already owned... refresh the purchase list
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

            // An owned item re-runs the normal handling with the current purchase list, which can
            // grant premium locally if the flag was lost.
            if (result.getPurchasesList() != null) {
                handlePurchases(result.getPurchasesList());
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user canceled the purchase
            Toast.makeText(getApplicationContext(), R.string.purchase_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            // transaction failed
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Walks every purchase but acts only on those containing PRODUCT_ID, branching on purchase
     * state.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only a PURCHASED state grants premium; PENDING and UNSPECIFIED_STATE are handled
            // below and other states are skipped.
            if (purchase.getSkus().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                // validated the purchase
                boolean isValid = verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature());
                // One failed signature returns at once, so purchases later in the list are not
                // examined.
                if (!isValid) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An unacknowledged purchase is acknowledged first; the flag is saved only when
                // ackPurchase gets an OK result.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                } else {
                    // Grant entitlement to the user who has already acknowledged the purchase.
                    if (!getPurchaseValueFromPref()) {
                        // The flag check stops a loop: after recreate, onCreate sees isPremium
                        // true, skips setUpBilling, and does not reach this again.
                        savePurchaseInfo(true);
                        Toast.makeText(getApplicationContext(), R.string.successfully_purchased, Toast.LENGTH_SHORT).show();
                        // Recreating reruns onCreate, which now takes the premium branch and shows
                        // the premium card.
                        recreate();
                    }
                }

            } else if (purchase.getSkus().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // A pending purchase changes neither the flag nor the cards; completion arrives
                // later through onPurchasesUpdated.
                Toast.makeText(getApplicationContext(), R.string.purchase_is_pending_please_complete_transaction, Toast.LENGTH_SHORT).show();
            } else if (purchase.getSkus().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // An unknown state clears premium and puts the purchase card back.
                savePurchaseInfo(false);
                setUpCards(true, false, false);
                Toast.makeText(getApplicationContext(), R.string.purchase_status_unknown, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A result other than OK changes nothing, so the purchase stays unacknowledged and the next
     * setUpBilling query reaches handlePurchases and acknowledges it again.
     */
    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // purchase acknowledged
                savePurchaseInfo(true);
                Toast.makeText(getApplicationContext(), getString(R.string.successfully_purchased), Toast.LENGTH_SHORT).show();
                recreate();
            }
        }
    };

    /**
     * Passes the key, the purchase JSON and its signature to Security.verifyPurchase; an
     * IOException counts as failure, which handlePurchases reports as an invalid purchase.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            // To get key go to Developer Console > Select your app > Left Menu > Services and APIs.

            String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            return Security.verifyPurchase(base64Key, signedData, signature);

        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // billingClient stays null when onCreate took the premium branch and never called
        // setUpBilling.
        if (billingClient != null)
            billingClient.endConnection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results tagged with the code that signIn used are treated as sign-in results.
        if (requestCode == RC_SIGN_IN) {
            // retrieve the signed in account using the task
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            // handle the sign in result
            handleSignInResult(task);
        }
    }

    /**
     * The result returns through onActivityResult with RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * A null account leaves the current layout unchanged and only shows the failure toast.
     */
    private void updateUI(@Nullable GoogleSignInAccount account) {
        if (account != null) {
            // set the UI with the info
            userLayout.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.GONE);

            // Glide loads the profile photo asynchronously into the image view.
            Glide.with(this).load(account.getPhotoUrl()).into(proImg);
            nameTxt.setText(account.getDisplayName());
            mailTxt.setText(account.getEmail());

        } else {
            // sign in failed
            Toast.makeText(ProfileActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }

        // reset the options menu
        invalidateOptionsMenu();
    }

    /**
     * getResult throws ApiException when sign-in failed; the id is saved before updateUI so that
     * the menu rebuild it triggers sees the user as logged in.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // update the login preferences
            new LoginPreferences(this).saveUserDetails(account.getId());

            // signed in successfully, update the ui
            updateUI(account);
        } catch (ApiException e) {
            // signed in failed
            Log.w("Error", "signInResult:failed code=" + e.getStatusCode());
            // Passing null routes the failure into updateUI's toast and menu refresh.
            updateUI(null);
        }
    }

    // methods
    private void initViews() {
        // Each id must exist in activity_profile, or the field stays null and later calls in
        // setMode or setUpCards throw.
        toolbar = findViewById(R.id.profile_act_toolbar);
        mainLayout = findViewById(R.id.profile_act_main_layout);
        userLayout = findViewById(R.id.profile_act_user_layout);
        userCard = findViewById(R.id.profile_act_user_card);
        proImg = findViewById(R.id.profile_act_pro_img);
        nameTxt = findViewById(R.id.profile_act_pro_name);
        mailTxt = findViewById(R.id.profile_act_pro_mail);
        signInButton = findViewById(R.id.profile_act_sign_in_button);
        premiumLayout = findViewById(R.id.profile_act_premium_layout);
        premiumBtn = findViewById(R.id.profile_act_premium_btn);
        purchaseCard = findViewById(R.id.profile_act_purchase_card);
        errorCard = findViewById(R.id.profile_act_error_card);
        premiumCard = findViewById(R.id.profile_act_premium_card);
        purchaseHead = findViewById(R.id.profile_act_purchase_heading);
        purchaseTxt = findViewById(R.id.profile_act_purchase_txt);
        errorTxt = findViewById(R.id.profile_act_error_txt);
        premiumTxt = findViewById(R.id.profile_act_premium_txt);
        poweredTxt = findViewById(R.id.profile_act_powered_txt);

        // Starts with only the purchase card visible; onCreate or setUpBilling replaces this once
        // the premium state is known.
        setUpCards(true, false, false);
    }

    /**
     * Returning false shows no menu, so the logout item exists only while the preferences say the
     * user is logged in.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // check if the user is already logged in or not
        if (!(new LoginPreferences(this).isUserLoggedOut())) {
            getMenuInflater().inflate(R.menu.profile_act_menu, menu);
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The logout item still falls through to the superclass call below.
        if (item.getItemId() == R.id.profile_act_menu_logout) {
            signOut();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The Google sign-out task is not awaited; the preferences are cleared and the UI reset
     * immediately.
     */
    private void signOut() {
        mGoogleSignInClient.signOut();

        // update the login preferences
        new LoginPreferences(this).forgetDetails();

        // Restores the logged-out layout that onCreate shows when the preferences report no login.
        signInButton.setVisibility(View.VISIBLE);
        userLayout.setVisibility(View.GONE);

        // reset the options menu
        invalidateOptionsMenu();
    }

    /**
     * Starts from light-mode colours and replaces all four only when dark mode is on, then applies
     * them to the layout, cards and texts.
     */
    private void setMode() {

        // liteWhite background, snowWhite cards, spaceBlack main text and liteBlack secondary text
        // are the light-mode defaults.
        int background = ContextCompat.getColor(this, R.color.liteWhite);
        int card = ContextCompat.getColor(this, R.color.snowWhite);
        int textColor = ContextCompat.getColor(this, R.color.spaceBlack);
        int textColorAlt = ContextCompat.getColor(this, R.color.liteBlack);

        // In dark mode the four become spaceBlack, darkGray, snowWhite and liteGray.
        if (AppUtilities.isDarkMode(this)) {
            // dark mode
            background = ContextCompat.getColor(this, R.color.spaceBlack);
            card = ContextCompat.getColor(this, R.color.darkGray);
            textColor = ContextCompat.getColor(this, R.color.snowWhite);
            textColorAlt = ContextCompat.getColor(this, R.color.liteGray);
        }

        mainLayout.setBackgroundColor(background);
        userCard.setBackgroundColor(card);
        nameTxt.setTextColor(textColor);
        mailTxt.setTextColor(textColorAlt);

        purchaseCard.setCardBackgroundColor(card);
        premiumCard.setCardBackgroundColor(card);
        errorCard.setCardBackgroundColor(card);
        purchaseHead.setTextColor(textColorAlt);
        purchaseTxt.setTextColor(textColor);
        errorTxt.setTextColor(textColor);
        premiumTxt.setTextColor(textColor);
        poweredTxt.setTextColor(textColorAlt);
    }

    /**
     * Each flag controls one card independently: true is VISIBLE and false is GONE, so hidden
     * cards take no space.
     */
    private void setUpCards(boolean isPurchaseVisible, boolean isPremiumVisible, boolean isErrorVisible) {
        // set visibility of cards according to parameters
        if (isPurchaseVisible) {
            purchaseCard.setVisibility(View.VISIBLE);
        } else {
            purchaseCard.setVisibility(View.GONE);
        }

        if (isPremiumVisible) {
            premiumCard.setVisibility(View.VISIBLE);
        } else {
            premiumCard.setVisibility(View.GONE);
        }

        if (isErrorVisible) {
            errorCard.setVisibility(View.VISIBLE);
        } else {
            errorCard.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the background animation whenever the screen returns to the foreground, skipping it
     * if already running.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!(animationDrawable == null)) {
            if (!animationDrawable.isRunning()) {
                // start the animation
                animationDrawable.start();
            }
        }
    }

    /**
     * Stops the animation while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (!(animationDrawable == null)) {
            if (animationDrawable.isRunning()) {
                // stop the animation
                animationDrawable.stop();
            }
        }
    }

    /**
     * The single place the premium flag is written; a new LoginPreferences is made on each call.
     */
    private void savePurchaseInfo(boolean purchased) {
        new LoginPreferences(this).savePurchaseDetails(purchased);
    }

    /**
     * Reads the same flag that onCreate checks through isPremium.
     */
    private boolean getPurchaseValueFromPref() {
        return new LoginPreferences(this).isPremium();
    }

    /**
     * Starts this screen from any activity without extras.
     */
    public static void openProfileAct(Activity srcAct) {
        srcAct.startActivity(new Intent(srcAct, ProfileActivity.class));
    }
}
