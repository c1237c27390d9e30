/*
 * Factory the ApiSpec framework calls to build the client, handing it a context, looper, config,
 * connection callbacks and an options object.
 */
package api.client;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends apis.ApiSpec.ClientFactory {
    @Override // apis.ApiSpec.ClientFactory
    public final apis.ApiSpec.BaseClient buildClient(Context context, Looper looper, apicommon.ClientConfig config, Object options, apis.ApiConnection.ConnectedCallback connectedCallback, apis.ApiConnection.FailedListener failedListener) {
        // Options arrive as Object, so a non-null value of any type other than ClientOptions fails
        // here with ClassCastException.
        ClientOptions clientOptions = (ClientOptions) options;
        throw null;
    }
}
