// Stand-in for the Play services ClientSettings a client factory receives; nothing calls a member of it.
package apicommon;

public final class ClientConfig {
}
