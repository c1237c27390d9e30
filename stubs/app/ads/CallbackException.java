// Stand-in for the checked exception the ads SDK's ResultCallback.onFailure may throw.
package app.ads;

public final class CallbackException extends Exception {
}
