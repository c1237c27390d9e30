// Stand-in for the event dispatcher whose handler ConcurrentLookup.perform() calls with a stored key, data and context.
package app.ads;

public final class Dispatcher {
    public Handler handler;

    public interface Handler {
        void handle(EventKey key, EventData data, EventContext context) throws ActionException;
    }
}
