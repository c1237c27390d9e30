// Stand-in for Room's SupportSQLiteProgram, the statement a Bindable binds onto (data.assets.PrefChecker; unrelated to
// billing.PrefChecker). Nothing in the build calls a member of it.
package data.assets;

public interface PrefChecker {
}
