// Stand-in for a minified SDK interface (b9.q_2) that components.BaseInstallationComponent implements; it has no
// member anything calls.
package b9;

public interface q_2 {
}
