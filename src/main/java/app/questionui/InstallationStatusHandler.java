package app.questionui;

import e8.d_2;
import j5.j_2;

/**
 * Settles the task with the entry's value once the entry reaches a finished state; other states
 * leave the task open so a later update can settle it.
 */
public final class InstallationStatusHandler implements StatusListener {
  public final j_2<String> completer;

  public InstallationStatusHandler(j_2<String> completer) {
    this.completer = completer;
  }

  @Override
  public final boolean onPersistedState(d_2 persistedInstallationEntry) {
    // Completes the task with the entry's value once the entry is in one of these states.
    if (persistedInstallationEntry.f() == 3
        || persistedInstallationEntry.j()
        || persistedInstallationEntry.h()) {
      completer.d(persistedInstallationEntry.c());
      return true;
    }
    // Returns false if the entry is in any other state.
    return false;
  }

  @Override
  public final boolean onException(Exception e) {
    // Exceptions are never handled here.
    return false;
  }
}
