// Stand-in for the ads SDK request that ResultCallback.onFailure reports; nothing calls a member of it.
package app.ads;

public interface FailedRequest {
}
