// Stand-in for the event key a Dispatcher's handler receives; nothing calls a member of it.
package app.ads;

public interface EventKey {
}
