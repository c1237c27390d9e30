// Stand-in for the ads SDK's signal writer: something that writes its values into a Bundle.
package app.ads;

public interface BundleConsumer {
    /** bundle is an android.os.Bundle, passed untyped as the SDK does. */
    void writeTo(Object bundle);
}
