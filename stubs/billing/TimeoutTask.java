// Stand-in for Play Billing's timeout runnable of a SKU-details query: reports SERVICE_TIMEOUT to the listener.
package billing;

public final class TimeoutTask implements Runnable {
    public final c2.f_2 listener;

    /** kind tells the merged timeout runnables apart; the game only builds kind 0, the SKU query. */
    public TimeoutTask(c2.f_2 listener, int kind) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.a(c2.k_2.l, null);
    }
}
