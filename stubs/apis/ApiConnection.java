// Stand-in for the Play services connection callbacks (GoogleApiClient.ConnectionCallbacks and
// OnConnectionFailedListener) a client factory receives; nothing calls a member of them.
package apis;

public final class ApiConnection {

    public interface ConnectedCallback {
    }

    public interface FailedListener {
    }
}
