// Stand-in for the ads SDK source that ResultCallback.onResult reports; nothing calls a member of it.
package app.ads;

public interface ResultSource {
}
