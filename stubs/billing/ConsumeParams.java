// Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package billing;

public final class ConsumeParams {
    public String purchaseToken;
}
