/*
 * Three-outcome callback covering failure with an int, a result with extras, and cancellation.
 * Only onFailure may throw a checked exception.
 */
package app.ads;

public interface ResultCallback {

    void onFailure(FailedRequest request, final int n) throws CallbackException;

    void onResult(ResultSource source, ResultPayload payload, ResultExtras extras);

    void onCancel();

}
