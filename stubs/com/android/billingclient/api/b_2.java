// Stand-in for Play Billing's BillingClientImpl (3.x, minified b_2), with the fields the game reads: a state
// (0 disconnected, 1 connecting, 2 connected, 3 closed), b library version, c UI handler, d the holder of
// the purchases listener, e context, f service, g service connection, h/j/k/m/n/o features the service
// supports (subscriptions, extra buy params, v9 pending purchases, offer id token, sku package, multi-item),
// p pending purchases enabled, q executor. Its service is BillingService, in process: no Play Store is reached.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingSetupListener;
import billing.CoinDisplayHelper;
import billing.PrefChecker;
import billing.PreferenceEditorHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 extends BillingClient {
    public int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final PurchaseListenerHolder d;
    public final Context e;
    public BillingService f;
    public CoinDisplayHelper g;
    public boolean h, j, k, m, n, o;
    public final boolean p;
    public ExecutorService q;

    public b_2(boolean enablePendingPurchases, Context context, PreferenceEditorHelper listener) {
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.d = new PurchaseListenerHolder(listener);
    }

    @Override
    public final void startConnection(BillingSetupListener listener) {
        // The current state is not checked here: Play's client reports OK at once when ready and
        // an error while connecting or closed, whereas here every call starts a new connection.
        this.a = 1;
        final CoinDisplayHelper connection = new CoinDisplayHelper(this, listener);
        this.g = connection;
        // The service lives in this process, so nothing is bound; the connection is reported later on the
        // UI thread, as a bound service's would be
        this.c.post(() -> connection.onServiceConnected(null, null));
    }

    @Override
    public final boolean isReady() {
        return this.a == 2 && this.f != null;
    }

    public final boolean a() {
        return isReady();
    }

    @Override
    public final Purchase.PurchasesResult b() {
        return new Purchase.PurchasesResult(this.f == null ? null : new ArrayList<>(this.f.purchases));
    }

    public final Handler d() {
        return this.c;
    }

    /** Hands a purchase-flow result to the purchases listener on the UI thread. */
    public final void e(c2.d_2 billingResult) {
        final PrefChecker result = new PrefChecker(billingResult.a, billingResult.b);
        this.c.post(() -> this.d.listener.onPurchasesUpdated(result, null));
    }

    /** The result to report when no task could be scheduled. */
    public final c2.d_2 f() {
        return this.a == 0 || this.a == 3 ? c2.k_2.k : c2.k_2.of(6, "The billing task could not be started.");
    }

    /**
     * Runs a service task. The in-process service answers at once, so the task runs here and is done
     * before its timeout could come; its result is still posted to the UI thread by the task itself.
     */
    public final <T> Future<T> g(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }
}
