// Stand-in for the Firebase Installations utility singleton (minified b9.n_2). AuthTokenValidator keeps the shared
// instance in r and reads the clock itself, so the class has no other member.
package b9;

public final class n_2 {
    public static n_2 r;
}
