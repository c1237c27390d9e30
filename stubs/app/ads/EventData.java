// Stand-in for the event data a Dispatcher's handler receives; nothing calls a member of it.
package app.ads;

public interface EventData {
}
