// Stand-in for the event context a Dispatcher's handler receives; nothing calls a member of it.
package app.ads;

public interface EventContext {
}
