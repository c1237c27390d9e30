// Stand-in for Play Billing's timeout runnable of an acknowledgement: reports SERVICE_TIMEOUT to the listener.
package billing;

import app.coin.InitTaskListener;

public final class AcknowledgeTimeoutTask implements Runnable {
    public final InitTaskListener listener;

    /** kind tells the merged timeout runnables apart; the game only builds kind 0. */
    public AcknowledgeTimeoutTask(InitTaskListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onPurchaseResult(c2.k_2.l);
    }
}
