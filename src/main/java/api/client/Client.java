/*
 * Marker interface naming the api client type; it adds no members beyond ApiSpec.BaseClient.
 */
package api.client;

public interface Client extends apis.ApiSpec.BaseClient {
}
