// Stand-in for Play Billing's BillingResult as the client hands it to the game's listeners: the response code and
// the debug message.
package billing;

public final class PrefChecker {
    public final int responseCode;
    public final String debugMessage;

    public PrefChecker(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
