// Stand-in for a minified SDK base class (b9.i0_2) that components.BaseInstallationComponent extends; nothing calls
// a member of it.
package b9;

public abstract class i0_2 {
}
