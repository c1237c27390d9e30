// Stand-in for the SDK request error handler that app.fragments.PrefBooleanReader implements: the error code for a request.
package app.tasks;

public interface ErrorHandler {
    Object errorCode(Request request);
}
