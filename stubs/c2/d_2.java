// Stand-in for Play Billing's BillingResult (minified c2.d_2): a is the response code, b the debug message.
package c2;

public final class d_2 {
    public int a;
    public String b;
}
