package app.questionui;

import e8.d_2;

/**
 * Handles installation state updates and return the result if possible
 */
public interface StatusListener {
  /**
   * Called with an updated entry; returns whether this handler handled it.
   */
  public boolean onPersistedState(d_2 persistedInstallationEntry);

  /**
   * Called with an exception; returns whether this handler handled it.
   */
  public boolean onException(Exception e);
}
