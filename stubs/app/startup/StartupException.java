// Stand-in for androidx.startup's StartupException: wraps what went wrong while initializing a component.
package app.startup;

public final class StartupException extends RuntimeException {
    public StartupException(Throwable cause) {
        super(cause);
    }
}
