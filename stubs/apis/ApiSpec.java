// Stand-in for the Play services Api descriptor: the client, client factory and options types an API implements.
package apis;

import android.content.Context;
import android.os.Looper;

import apicommon.ClientConfig;

public final class ApiSpec {

    public interface BaseClient {
    }

    public interface Options {
    }

    public abstract static class ClientFactory {
        public abstract BaseClient buildClient(Context context, Looper looper, ClientConfig config, Object options, ApiConnection.ConnectedCallback connectedCallback, ApiConnection.FailedListener failedListener);
    }
}
