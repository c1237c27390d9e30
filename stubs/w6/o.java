// Stand-in for play-core's Task implementation (minified w6.o): c() fails it; b is the queue of completion
// listeners, run once the task is complete (e() runs any queued since); b() tells success, a() the result.
package w6;

import java.util.ArrayDeque;

public final class o<T> {
    public final Listeners<T> b = new Listeners<>(this);
    public boolean complete;
    public T result;
    public Exception exception;

    public final void c(Exception exception) {
        synchronized (this) {
            if (this.complete) {
                throw new IllegalStateException();
            }
            this.complete = true;
            this.exception = exception;
        }
        this.b.flush();
    }

    public final void e() {
        synchronized (this) {
            if (!this.complete) {
                return;
            }
        }
        this.b.flush();
    }

    public final synchronized boolean b() {
        return this.complete && this.exception == null;
    }

    public final synchronized T a() {
        // An incomplete task gives null here, where play-core's getResult() throws
        // IllegalStateException.
        if (this.exception != null) {
            throw new RuntimeException(this.exception);
        }
        return this.result;
    }

    public static final class Listeners<T> {
        public final o<T> task;
        public final ArrayDeque<f_2<T>> queue = new ArrayDeque<>();

        public Listeners(o<T> task) {
            this.task = task;
        }

        public final synchronized void a(f_2<T> listener) {
            this.queue.add(listener);
        }

        public final void flush() {
            f_2<T> listener;
            while ((listener = poll()) != null) {
                listener.complete(this.task);
            }
        }

        private synchronized f_2<T> poll() {
            return this.queue.poll();
        }
    }
}
