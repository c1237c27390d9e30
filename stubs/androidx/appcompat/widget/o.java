// Stand-in for a minified appcompat marker type (androidx.appcompat.widget.o): app.ads.BundleWriter takes one only
// to choose its constructor, and reads nothing from it.
package androidx.appcompat.widget;

public final class o {
}
