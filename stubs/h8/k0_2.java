// Stand-in for Firebase Cloud Messaging's TopicsSubscriber (minified h8.k0_2): h the store of pending topic
// operations (a() the next one, or null), g whether a sync is scheduled, g(long) schedules one. There is no FCM
// service to sync with, so scheduling only records it. The game never reaches this code.
package h8;

import java.util.ArrayDeque;

public final class k0_2 {
    public final TopicsStore h = new TopicsStore();
    public boolean g;

    public final synchronized void g(long delaySeconds) {
        this.g = true;
    }

    public static final class TopicsStore {
        public final ArrayDeque<String> operations = new ArrayDeque<>();

        public final synchronized String a() {
            return this.operations.peek();
        }
    }
}
