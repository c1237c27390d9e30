/*
 * Immutable value holding a token string with its creation and expiration timestamps.
 */
package app.questionui;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthToken {
  public abstract String token();

  public abstract long tokenCreationTimestamp();

  public abstract long tokenExpirationTimestamp();
}
