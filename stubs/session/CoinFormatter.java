// Stand-in for the Crashlytics session settings passed to the native crash component (session.CoinFormatter;
// unrelated to the game's coin formatter). Nothing calls a member of it.
package session;

public final class CoinFormatter {
}
