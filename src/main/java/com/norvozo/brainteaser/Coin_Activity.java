/*
 * Runs a screen that sells a first item that grants no coins and four coin packs of 100, 250, 500
 * and 1000 through the in-app billing client. A price tap saves the chosen product id under
 * "Coin_buy", locks all five buttons, marks its row as the chosen one and starts queryPurchases.
 * Results come back through onPurchasesUpdated, which checks the purchase signature, adds the pack
 * to the "Coin_plus" balance, writes the row's L1–L5 flag and collapses that row. handlePurchases
 * acknowledges verified purchases that are still unacknowledged. The click handlers and the
 * callbacks share the row flags, button locks and billingClient field, so a click must set them
 * before the query starts.
 */
package com.norvozo.brainteaser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billing.AcknowledgeTask;
import billing.AcknowledgeTimeoutTask;
import billing.BillingSetupListener;
import billing.CoinDisplayHelper;
import billing.ConsumeParams;
import billing.Level117Fragment;
import billing.LevelFragment;
import billing.PrefChecker;
import billing.PreferenceEditorHelper;
import billing.ProductId;
import billing.TimeoutTask;

import app.coin.AmountFormatter;
import app.coin.InitTaskListener;
import app.coin.LocaleHelper;
import app.coin.PurchaseFlowHandler;
import app.coin.UiUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import compat.ViewCompatHelper;
import compat.WindowInsetsHelper;

import app.format.CoinFormatter;

import logging.Logger;

import security.SignatureVerifier;

import ui.BaseActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * The activity passes itself to every BillingClientImpl it builds, and its onPurchasesUpdated
 * override is where purchase results are handled.
 */
public class Coin_Activity extends BaseActivity implements PreferenceEditorHelper {
    /**
     * coinPurchaseView holds the coin balance, which is saved to "Coin_plus" after each credit and
     * restored from it in onCreate; priceButton1–5 belong to rows 1–5.
     */
    public TextView coinPlusView, priceButton1, priceButton2, priceButton3, priceButton4, priceButton5;
    /**
     * Each row container is shrunk to height 0 by updateRowVisibility once its L flag is stored as
     * false.
     */
    public LinearLayout coinRow1, coinRow2, coinRow3, coinRow4, coinRow5;
    public Resources resources;
    /**
     * These are boxed Booleans that are unboxed in the click checks and the == false tests, so
     * they must be set before any click or callback, or the unboxing throws a
     * NullPointerException; onCreate sets them. After a click exactly one rowNHidden is false, and
     * that row is the one credited.
     */
    public Boolean
            row1Hidden, row2Hidden, row3Hidden, row4Hidden, row5Hidden,
            buttonLocked1, buttonLocked2, buttonLocked3, buttonLocked4, buttonLocked5;
    public BillingClient billingClient;
    /**
     * Ids saved under "Coin_buy" and compared with purchase.getSku(); row 1 uses
     * productBrainteaser and rows 2–5 the coin packs in order.
     */
    public String productBrainteaser = "brainteaser", productCoins100 = "coins_100",
            productCoins250 = "coins_250", productCoins500 = "coins_500", productCoins1000 = "coins_1000";
    /**
     * Receives the results of the acknowledgement requests sent by handlePurchases; it is built
     * when the activity is constructed, with the activity passed in.
     */
    public InitTaskListener acknowledgeListener = new InitTaskListener(this);
    public static final int DEFAULT_FLAG = 0;

    /**
     * Reads the product id from "Coin_buy" rather than taking it as a parameter, so the click
     * handler must write it first. Because SharedPreferences.apply updates the in-memory values at
     * once, the read here already sees the new id. Every outcome goes to a PurchaseFlowHandler
     * bound to the activity.
     */
    public static void queryPurchases(final Coin_Activity activity) {
        final String productId = PreferenceManager.getDefaultSharedPreferences(activity).getString("Coin_buy", "");
        final ArrayList<String> productList = new ArrayList<>();
        productList.add(productId);
        // Each id in this one-element list is checked and wrapped in a ProductId below.
        final ArrayList<String> skuList = new ArrayList<>(productList);

        final PurchaseFlowHandler listener = new PurchaseFlowHandler(activity);
        final BillingClientImpl billingClientImpl = (BillingClientImpl) activity.billingClient;

        // A client that is not ready gets no query; the listener is given LevelFragment.notReady
        // at once.
        if (!billingClientImpl.isReady()) {
            listener.startPurchase(LevelFragment.notReady, null);

        } else if (TextUtils.isEmpty(BillingClient.SkuType.INAPP)) {
            Logger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.startPurchase(LevelFragment.invalidArguments, null);

        } else {
            final List<ProductId> productIds = new ArrayList<>();

            // If "Coin_buy" was never written, its default "" reaches this check and throws
            // IllegalArgumentException instead of starting a query.
            for (final String productId1 : skuList) {
                if (TextUtils.isEmpty(productId1)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                productIds.add(new ProductId(productId1));
            }
            // The query task and a TimeoutTask both report to the same listener, and 30000L is
            // passed alongside them.
            final Future<?> future = billingClientImpl.g(
                    new Level117Fragment(billingClientImpl, BillingClient.SkuType.INAPP, productIds, listener),
                    30000L, new TimeoutTask(listener, 0),
                    billingClientImpl.d());
            // A null future means nothing was scheduled, so the listener is handed
            // billingClientImpl.f() straight away and the flow still gets an answer.
            if (future == null) {
                listener.startPurchase(billingClientImpl.f(), null);
            }
        }
    }

    /**
     * Branches on the response code. OK with a list and ITEM_ALREADY_OWNED can both credit the
     * chosen row. USER_CANCELED and any other code only show a toast. Every branch clears the
     * button locks.
     */
    @Override
    public void onPurchasesUpdated(final PrefChecker result, final List<Purchase> purchases) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            List<Purchase> handlePurchase = purchases;
            // Runs before the credit check, so acknowledgement and the pending or unknown toasts
            // happen even when nothing is credited.
            handlePurchases(handlePurchase);
            // Coins are credited only if some purchase matches the "Coin_buy" id, is PURCHASED and
            // passes the signature check; otherwise the buttons are unlocked and nothing is
            // written.
            if (!hasVerifiedPurchase(handlePurchase)) {
                resetButtonLocks();
                return;
            }
            Toast.makeText(getApplicationContext(), "Purchase Status : Purchased", Toast.LENGTH_SHORT).show();
            resetButtonLocks();

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Coin_Activity.this).edit();
            // Only the row whose flag the last click set to false passes one of these tests; row 1
            // writes its flag and no coins.
            if (row1Hidden == false) {
                editor.putBoolean("L1", false).apply();
            }
            if (row2Hidden == false) {
                // For example, with "150" shown and row 2 chosen, 150 and 100d are passed on, and
                // the resulting text is what gets stored.
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 100d, new DecimalFormat("###"), coinPlusView);

                // The putString is saved by the apply() on the next line, since both edits share
                // one editor.
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L2", false).apply();

            }
            if (row3Hidden == false) {
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 250d, new DecimalFormat("###"), coinPlusView);
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L3", false).apply();

            }
            if (row4Hidden == false) {
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 500d, new DecimalFormat("###"), coinPlusView);
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L4", false).apply();

            }
            if (row5Hidden == false) {
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 1000d, new DecimalFormat("###"), coinPlusView);
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L5", false).apply();

            }
            // Reads the new L flag back from preferences and collapses the row that was just
            // bought.
            updateRowVisibility();

        } else if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Takes a purchase list from billingClient.b().a, because no usable list comes with
            // this code, and credits the chosen row from it the same way as the OK branch.
            List<Purchase> purchases1 = billingClient.b().a;
            Toast.makeText(getApplicationContext(), "item already purchased try another options!", Toast.LENGTH_SHORT).show();
            // An unverified or null list only unlocks the buttons, but a non-null list still goes
            // to handlePurchases so that pending or unknown states get their toast.
            if (!hasVerifiedPurchase(purchases1)) {
                resetButtonLocks();
                if (purchases1 != null) {
                    handlePurchases(purchases1);
                }
                return;
            }
            Toast.makeText(getApplicationContext(), "Purchase Status : Purchased", Toast.LENGTH_SHORT).show();
            resetButtonLocks();

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Coin_Activity.this).edit();
            if (row1Hidden == false) {
                editor.putBoolean("L1", false).apply();
            }
            if (row2Hidden == false) {
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 100d, new DecimalFormat("###"), coinPlusView);
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L2", false).apply();

            }
            if (row3Hidden == false) {
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 250d, new DecimalFormat("###"), coinPlusView);
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L3", false).apply();

            }
            if (row4Hidden == false) {
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 500d, new DecimalFormat("###"), coinPlusView);
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L4", false).apply();

            }
            if (row5Hidden == false) {
                double amount = UiUtils.parseAmount(coinPlusView);
                AmountFormatter.showFormattedSum(amount, 1000d, new DecimalFormat("###"), coinPlusView);
                editor.putString("Coin_plus", coinPlusView.getText().toString());
                editor.putBoolean("L5", false).apply();

            }
            resetButtonLocks();
            updateRowVisibility();

            // Unlike the OK branch, acknowledgement here runs after the credit and the row
            // collapse.
            if (purchases1 != null) {
                handlePurchases(purchases1);
            }
        } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
            resetButtonLocks();
        } else {
            // debugMessage from the result is shown as it is, for any code not handled above.
            Toast.makeText(getApplicationContext(), "Error " + result.debugMessage, Toast.LENGTH_SHORT).show();
            resetButtonLocks();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar with the legacy flag; the insets controller at the end of
        // onCreate hides the system bars as well.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.coin_plus);

        coinRow1 = findViewById(R.id.l1);
        coinRow2 = findViewById(R.id.l2);
        coinRow3 = findViewById(R.id.l3);
        coinRow4 = findViewById(R.id.l4);
        coinRow5 = findViewById(R.id.l5);

        // Must come after the five rows are looked up, because it changes their layout params;
        // rows already bought are collapsed before the first layout.
        updateRowVisibility();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A balance that was never saved starts as "0" and is shown through CoinFormatter.
        final String coin_counter_plus = prefs.getString("Coin_plus", "0");
        coinPlusView = findViewById(R.id.coin_plus);
        coinPlusView.setText(CoinFormatter.format(coin_counter_plus));

        final String language = PreferenceManager.getDefaultSharedPreferences(this).getString("Language_save", "");
        // Labels are read from the Resources of the context returned for the saved language, so
        // they follow "Language_save"; the default is "".
        final Context localizedContext = LocaleHelper.setLocale(this, language);
        resources = localizedContext.getResources();

        ((TextView) findViewById(R.id.setting_text)).setText(resources.getString(R.string.shop));
        ((TextView) findViewById(R.id.text_1)).setText(resources.getString(R.string.remove_ad));
        ((TextView) findViewById(R.id.text_2)).setText(new StringBuilder("100 ").append(resources.getString(R.string.coins)).toString());
        ((TextView) findViewById(R.id.text_3)).setText(new StringBuilder("250 ").append(resources.getString(R.string.coins)).toString());
        ((TextView) findViewById(R.id.text_4)).setText(new StringBuilder("500 ").append(resources.getString(R.string.coins)).toString());
        ((TextView) findViewById(R.id.text_5)).setText(new StringBuilder("1000 ").append(resources.getString(R.string.coins)).toString());

        ((ImageView) findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The settings icon closes this screen after the click sound.
                playClickSound(Coin_Activity.this);
                finish();
            }
        });

        // All rows start as not chosen and all locks start as open. This also gives every boxed
        // flag a value before the click handlers can unbox it.
        row1Hidden = row2Hidden = row3Hidden = row4Hidden = row5Hidden = true;
        resetButtonLocks();

        // The first connection only handles purchases that already exist. handlePurchases matches
        // them against the "Coin_buy" id left by an earlier visit, so unacknowledged ones are
        // acknowledged.
        billingClient = new BillingClientImpl(true, Coin_Activity.this, this);
        billingClient.startConnection(new BillingSetupListener() {
                                          @Override
                                          public void onBillingSetupFinished(final PrefChecker billingResult) {
                                              if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                                  // The list comes from billingClient.b().a and is
                                                  // skipped when it is null or empty.
                                                  List<Purchase> purchases = billingClient.b().a;

                                                  if (purchases != null && purchases.size() > 0) {
                                                      handlePurchases(purchases);
                                                  }
                                              }
                                          }

                                          @Override
                                          public void onBillingServiceDisconnected() {
                                          }
                                      }
        );
        priceButton1 = findViewById(R.id.btn_1);
        priceButton2 = findViewById(R.id.btn_2);
        priceButton3 = findViewById(R.id.btn_3);
        priceButton4 = findViewById(R.id.btn_4);
        priceButton5 = findViewById(R.id.btn_5);

        // Every button starts with the same show_price text.
        priceButton1.setText(resources.getString(R.string.show_price));
        priceButton2.setText(resources.getString(R.string.show_price));
        priceButton3.setText(resources.getString(R.string.show_price));
        priceButton4.setText(resources.getString(R.string.show_price));
        priceButton5.setText(resources.getString(R.string.show_price));

        // All five handlers follow the same steps. A tap is ignored while locked; otherwise it
        // locks all buttons, saves its product id, marks only its own row as chosen, plays the
        // click sound and queries. If the client is not ready, a new one is built and the query
        // waits for a successful setup.
        priceButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!buttonLocked1) {
                    lockAllButtons(Coin_Activity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Coin_buy", productBrainteaser);
                    editor.apply();

                    row1Hidden = false;
                    row2Hidden = row3Hidden = row4Hidden = row5Hidden = true;

                    playClickSound(Coin_Activity.this);

                    if (billingClient.isReady()) {
                        queryPurchases(Coin_Activity.this);
                    } else {
                        // Overwrites the billingClient field, so the callbacks and onDestroy work
                        // with the new instance from here on.
                        billingClient = new BillingClientImpl(true, Coin_Activity.this, Coin_Activity.this);
                        billingClient.startConnection(new BillingSetupListener() {
                            @Override
                            public void onBillingSetupFinished(final PrefChecker billingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    queryPurchases(Coin_Activity.this);
                                } else {
                                    // A failed setup shows its debugMessage, but the locks set
                                    // above are not cleared on this path.
                                    Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                            }
                        });
                    }
                }
            }
        });
        // Row 2 sells the 100-coin pack and credits 100 in onPurchasesUpdated.
        priceButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!buttonLocked2) {
                    lockAllButtons(Coin_Activity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Coin_buy", productCoins100);
                    editor.apply();

                    row1Hidden = row3Hidden = row4Hidden = row5Hidden = true;
                    row2Hidden = false;

                    playClickSound(Coin_Activity.this);

                    if (billingClient.isReady()) {
                        queryPurchases(Coin_Activity.this);
                    } else {
                        billingClient = new BillingClientImpl(true, Coin_Activity.this, Coin_Activity.this);
                        billingClient.startConnection(new BillingSetupListener() {
                            @Override
                            public void onBillingSetupFinished(final PrefChecker billingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    queryPurchases(Coin_Activity.this);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                            }
                        });
                    }
                }
            }
        });

        // Row 3 sells the 250-coin pack; only row3Hidden is set to false.
        priceButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!buttonLocked3) {
                    lockAllButtons(Coin_Activity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Coin_buy", productCoins250);
                    editor.apply();

                    row1Hidden = row2Hidden = row4Hidden = row5Hidden = true;
                    row3Hidden = false;

                    playClickSound(Coin_Activity.this);

                    if (billingClient.isReady()) {
                        queryPurchases(Coin_Activity.this);
                    } else {
                        billingClient = new BillingClientImpl(true, Coin_Activity.this, Coin_Activity.this);
                        billingClient.startConnection(new BillingSetupListener() {
                            @Override
                            public void onBillingSetupFinished(final PrefChecker billingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    queryPurchases(Coin_Activity.this);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                            }
                        });
                    }
                }
            }
        });

        // Row 4 sells the 500-coin pack, with the same reconnect path as the other rows.
        priceButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!buttonLocked4) {
                    lockAllButtons(Coin_Activity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Coin_buy", productCoins500);
                    editor.apply();

                    row1Hidden = row2Hidden = row3Hidden = row5Hidden = true;
                    row4Hidden = false;

                    playClickSound(Coin_Activity.this);

                    if (billingClient.isReady()) {
                        queryPurchases(Coin_Activity.this);
                    } else {
                        billingClient = new BillingClientImpl(true, Coin_Activity.this, Coin_Activity.this);
                        billingClient.startConnection(new BillingSetupListener() {
                            @Override
                            public void onBillingSetupFinished(final PrefChecker billingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    queryPurchases(Coin_Activity.this);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                            }
                        });
                    }
                }
            }
        });

        // Row 5 sells the 1000-coin pack, the largest amount credited in onPurchasesUpdated.
        priceButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!buttonLocked5) {
                    lockAllButtons(Coin_Activity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Coin_buy", productCoins1000);
                    editor.apply();

                    row1Hidden = row2Hidden = row3Hidden = row4Hidden = true;
                    row5Hidden = false;

                    playClickSound(Coin_Activity.this);

                    if (billingClient.isReady()) {
                        queryPurchases(Coin_Activity.this);
                    } else {
                        billingClient = new BillingClientImpl(true, Coin_Activity.this, Coin_Activity.this);
                        billingClient.startConnection(new BillingSetupListener() {
                            @Override
                            public void onBillingSetupFinished(final PrefChecker billingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    queryPurchases(Coin_Activity.this);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                            }
                        });
                    }
                }
            }
        });

        // hide the system bars; below API 30 the controller is built from the hosting activity's window
        View decorView = getWindow().getDecorView();
        // Stays null when no controller can be found, and then the bars are left as they are.
        WindowInsetsHelper insetsController;
        // Below API 30 the decor view's context may be wrapped, so the loop unwraps ContextWrapper
        // layers through getBaseContext until it reaches an Activity. It stops with null when it
        // reaches a context that is not a wrapper or an Activity without a window.
        if (Build.VERSION.SDK_INT < 30) {
            Context context = decorView.getContext();
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (!(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                    Window window = ((Activity) context).getWindow();
                    if (window != null) {
                        insetsController = new WindowInsetsHelper(window, decorView);
                        break;
                    }
                }
                insetsController = null;
                break;
            }
        } else {
            // From API 30 on, the controller comes straight from the decor view.
            insetsController = ViewCompatHelper.Api30Impl.getInsetsController(decorView);
        }
        if (insetsController != null) {
            // Hides the bars and sets the swipe behaviour through the helper's impl.
            insetsController.impl.hideSystemBars();
            insetsController.impl.setSwipeBehavior();
        }
    }

    /**
     * A missing flag defaults to true, so a row stays visible until a purchase writes false for
     * it. This method only collapses rows and never gives one its height back.
     */
    public void updateRowVisibility() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (!prefs.getBoolean("L1", true)) {
            coinRow1.getLayoutParams().height = 0;
        }
        if (!prefs.getBoolean("L2", true)) {
            coinRow2.getLayoutParams().height = 0;
        }
        if (!prefs.getBoolean("L3", true)) {
            coinRow3.getLayoutParams().height = 0;
        }
        if (!prefs.getBoolean("L4", true)) {
            coinRow4.getLayoutParams().height = 0;
        }
        if (!prefs.getBoolean("L5", true)) {
            coinRow5.getLayoutParams().height = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the billing connection here, one step at a time. Every step runs inside one try, so
        // a failure skips the remaining steps but is only logged.
        if (billingClient != null) {
            BillingClient billingClient = this.billingClient;
            BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
            Objects.requireNonNull(billingClientImpl);
            try {
                // Runs d.a() on the client first, before the connection object is detached.
                billingClientImpl.d.a();

                if (billingClientImpl.g != null) {
                    final CoinDisplayHelper conn = billingClientImpl.g;

                    // Clears the listener and sets disconnected under the helper's own lock, so
                    // any code that holds the same lock sees both changes together.
                    synchronized (conn.lock) {
                        conn.listener = null;
                        conn.disconnected = true;

                    }
                }
                // Unbinding happens only when both g and f are set; g is then cleared, so a second
                // pass skips it.
                if (billingClientImpl.g != null && billingClientImpl.f != null) {
                    Logger.info("BillingClient", "Unbinding from service.");
                    billingClientImpl.e.unbindService(billingClientImpl.g);
                    billingClientImpl.g = null;
                }
                billingClientImpl.f = null;
                if (billingClientImpl.q != null) {
                    // q is stopped with shutdownNow and dropped.
                    billingClientImpl.q.shutdownNow();
                    billingClientImpl.q = null;
                }
            } catch (Exception e) {
                final String valueOf = String.valueOf(e);
                // The capacity is sized for the message plus the 48-character prefix.
                Logger.warn("BillingClient", new StringBuilder(valueOf.length() + 48).append("There was an exception while ending connection: ").append(valueOf).toString());
            } finally {
                // a is set to 3 in the finally block, so it happens even when a step above threw.
                billingClientImpl.a = 3;
            }
        }
    }

    /**
     * Handles only purchases whose sku equals the saved "Coin_buy" id; any other product is
     * skipped. PURCHASED ones are checked and acknowledged, while PENDING and UNSPECIFIED_STATE
     * ones only show a toast and unlock the buttons.
     */
    public void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Preferences are read again on each pass, so the id in use is whatever the last click
            // saved.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((Context) this);
            final String coin_counter_buy = prefs.getString("Coin_buy", "");

            if (coin_counter_buy.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                boolean validPurchase = false;
                try {
                    // An IOException during the check leaves validPurchase false, so the purchase
                    // is treated as invalid.
                    validPurchase = SignatureVerifier.verify(purchase.a, purchase.b);
                } catch (IOException e) {
                }
                if (validPurchase) {
                    // A purchase whose JSON has no "acknowledged" field counts as acknowledged,
                    // because the default is true, and is left alone.
                    boolean acknowledgedPurchase = purchase.c.optBoolean("acknowledged", true);

                    if (!acknowledgedPurchase) {
                        JSONObject jsonObject = purchase.c;
                        // Uses "token" and falls back to "purchaseToken". When both are missing
                        // the result is "", which the isEmpty check below reports as
                        // invalidPurchaseToken.
                        String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams params = new ConsumeParams();
                        params.purchaseToken = token;
                        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;

                        if (!billingClientImpl.isReady()) {
                            acknowledgeListener.onAcknowledgeResult(LevelFragment.notReady);
                        } else if (TextUtils.isEmpty(params.purchaseToken)) {
                            Logger.warn("BillingClient", "Please provide a valid purchase token.");
                            acknowledgeListener.onAcknowledgeResult(LevelFragment.invalidPurchaseToken);
                        } else if (!billingClientImpl.k) {
                            acknowledgeListener.onAcknowledgeResult(LevelFragment.featureNotSupported);
                        } else {
                            // Sent with the same 30000L value and timeout pattern as the product
                            // query, but with the acknowledge task and listener.
                            final Future<?> future = billingClientImpl.g(
                                    new AcknowledgeTask(billingClientImpl, params, acknowledgeListener),
                                    30000L, new AcknowledgeTimeoutTask(acknowledgeListener, 0),
                                    billingClientImpl.d());
                            // As in queryPurchases, a null future means nothing was scheduled, so
                            // f() is reported directly.
                            if (future == null) {
                                acknowledgeListener.onAcknowledgeResult(billingClientImpl.f());
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    resetButtonLocks();
                    // Returns at the first purchase that fails the check, so any later purchases
                    // in the list are not looked at.
                    return;
                }
            } else if (coin_counter_buy.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
                resetButtonLocks();

            } else if (coin_counter_buy.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
                resetButtonLocks();

            }
        }
    }

    //sound click effect
    public static void playClickSound(final Coin_Activity activity) {
        // "Sound_Check" defaults to true. Each click makes a new player that releases itself when
        // playback completes, so repeated taps do not pile up open players.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Sound_Check", true)) {
            final MediaPlayer clickSound = MediaPlayer.create(activity, R.raw.sound3);
            clickSound.setOnCompletionListener(MediaPlayer::release);
            clickSound.start();
        }
    }

    /**
     * Once locked, every price tap is ignored until resetButtonLocks runs from a billing result
     * path.
     */
    public static void lockAllButtons(final Coin_Activity activity) {
        activity.buttonLocked1 = activity.buttonLocked2 = activity.buttonLocked3 =
                activity.buttonLocked4 = activity.buttonLocked5 = true;
    }

    @Override
    public void onBackPressed() {// back button handling
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends STOP to the music service whenever this screen goes to the background.
        Intent serviceIntent = new Intent(this, BackgroundSoundService.class);
        serviceIntent.setAction("STOP");
        startService(serviceIntent);
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // "Music_Check" defaults to true. Music restarts on return only if it is still enabled;
        // otherwise STOP is sent again.
        if (prefs.getBoolean("Music_Check", true)) {
            Intent serviceIntent = new Intent(this, BackgroundSoundService.class);
            serviceIntent.setAction("PLAY");
            startService(serviceIntent);
        } else {
            Intent serviceIntent = new Intent(this, BackgroundSoundService.class);
            serviceIntent.setAction("STOP");
            startService(serviceIntent);
        }
    }

    /**
     * Reopens all five buttons. Every branch of onPurchasesUpdated calls this, as does each
     * failure state in handlePurchases.
     */
    public void resetButtonLocks() {
        buttonLocked1 = buttonLocked2 = buttonLocked3 = buttonLocked4 = buttonLocked5 = false;
    }

    /**
     * Returns true at the first purchase that matches "Coin_buy", is PURCHASED and passes the
     * signature check. A null list gives false, and an IOException counts as a failed check.
     * Unlike handlePurchases it sends no acknowledgement.
     */
    private boolean hasVerifiedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        final String productId = PreferenceManager.getDefaultSharedPreferences(this).getString("Coin_buy", "");
        for (Purchase purchase : purchases) {
            if (productId.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                try {
                    if (SignatureVerifier.verify(purchase.a, purchase.b)) {
                        return true;
                    }
                } catch (IOException e) {
                }
            }
        }
        return false;
    }
}
