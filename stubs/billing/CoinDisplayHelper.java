// Stand-in for Play Billing's BillingServiceConnection: on connect it sets up the client with the in-process
// BillingService and tells the setup listener; ending the client clears the listener and marks it disconnected
// (under lock), after which nothing is reported.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingService;
import com.android.billingclient.api.b_2;

public final class CoinDisplayHelper implements ServiceConnection {
    public final Object lock = new Object();
    public final b_2 client;
    public BillingSetupListener listener;
    public boolean disconnected;

    public CoinDisplayHelper(b_2 client, BillingSetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this.lock) {
            if (this.disconnected || this.listener == null) {
                return;
            }
            // No version or feature queries are made here, while Play's connection asks the bound
            // service on a background thread before reporting; here setup reports OK at once,
            // inside the lock.
            this.client.f = new BillingService();
            // The service is a current Play Store's: it supports every feature the client asks about
            this.client.h = this.client.j = this.client.k = true;
            this.client.m = this.client.n = this.client.o = true;
            this.client.a = 2;
            this.listener.onBillingSetupFinished(new PrefChecker(0, ""));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (this.lock) {
            if (this.disconnected) {
                return;
            }
            this.client.f = null;
            this.client.a = 0;
            if (this.listener != null) {
                this.listener.onBillingServiceDisconnected();
            }
        }
    }
}
