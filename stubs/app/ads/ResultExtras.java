// Stand-in for the ads SDK extras that ResultCallback.onResult reports; nothing calls a member of it.
package app.ads;

public interface ResultExtras {
}
