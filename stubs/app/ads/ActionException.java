// Stand-in for the checked exception a CheckedAction (and a Dispatcher's handler) may throw.
package app.ads;

public final class ActionException extends Exception {
}
