// Stand-in for the Firebase Installations PersistedInstallationEntry (minified e8.d_2): the installation id, its
// registration status and its auth token with the token's creation time and lifetime in seconds.
package e8;

public final class d_2 {
    public String fid;
    /** 2 unregistered, 3 registered, 4 registration error. */
    public int status;
    public String token;
    public long creationSeconds;
    public long expiresInSeconds;

    public final String a() {
        return this.token;
    }

    public final long b() {
        return this.creationSeconds;
    }

    public final String c() {
        return this.fid;
    }

    public final int f() {
        return this.status;
    }

    public final long g() {
        return this.expiresInSeconds;
    }

    public final boolean h() {
        return this.status == 4;
    }

    public final boolean j() {
        return this.status == 2;
    }
}
