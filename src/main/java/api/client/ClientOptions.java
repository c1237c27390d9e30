/*
 * Options value type for the api client, passed through ApiSpec.Options to the builder.
 */
package api.client;

public final class ClientOptions implements apis.ApiSpec.Options {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
