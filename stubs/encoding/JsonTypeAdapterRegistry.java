// Stand-in for the Firebase encoders' JSON data encoder that AttachmentAdapters.registry holds; nothing in the build
// calls a member of it.
package encoding;

public final class JsonTypeAdapterRegistry {
}
