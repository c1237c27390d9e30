// Stand-in for the Google Mobile Ads IRewardItem (minified app.ads.x60): the amount and type of a reward.
// The getters keep the binder's RemoteException, which the game catches.
package app.ads;

import android.os.RemoteException;

public final class x60 {
    public final int amount;
    public final String type;

    public x60(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    /**
     * Never throws here, unlike the binder-backed SDK getter.
     */
    public final int d() throws RemoteException {
        return this.amount;
    }

    public final String e() throws RemoteException {
        return this.type;
    }
}
