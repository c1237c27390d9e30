// Stand-in for Play Billing's BillingResults constants (minified c2.k_2): j OK, k service disconnected,
// l service timeout, f/g/m/n feature not supported (extra buy-intent params / offer id token / subscriptions /
// multi-item purchases).
package c2;

public final class k_2 {
    public static final d_2 f = of(-2, "This billing service takes no extra buy options.");
    public static final d_2 g = of(-2, "This billing service takes no offer token.");
    public static final d_2 j = of(0, "");
    public static final d_2 k = of(-1, "Not connected to the billing service.");
    public static final d_2 l = of(-3, "The billing service did not answer in time.");
    public static final d_2 m = of(-2, "This billing service sells no subscriptions.");
    public static final d_2 n = of(-2, "This billing service sells one item at a time.");

    public static d_2 of(int responseCode, String debugMessage) {
        d_2 result = new d_2();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
