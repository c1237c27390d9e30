// Stand-in for the SDK request an ErrorHandler is asked about; nothing calls a member of it.
package app.tasks;

public interface Request {
}
