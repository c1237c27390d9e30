// Stand-in for Play Billing's BillingResults constants that Coin_Activity reports with: not ready (-1),
// invalid arguments / purchase token (5, developer error), feature not supported (-2). The shop shows the message
// of a purchase-flow result; the acknowledge results' messages are read by nothing, so they are empty.
package billing;

import c2.d_2;
import c2.k_2;

public final class LevelFragment {
    public static final d_2 notReady = k_2.k;
    public static final d_2 invalidArguments = k_2.of(5, "No item type was given.");
    public static final d_2 invalidPurchaseToken = k_2.of(5, "");
    public static final d_2 featureNotSupported = k_2.of(-2, "");
}
