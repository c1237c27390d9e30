/*
 * Copies its held Bundle into the Bundle passed to writeTo, under a key chosen by which
 * constructor built it.
 */
package app.ads;

import android.os.Bundle;

public final class BundleWriter implements BundleConsumer {

  // 0 writes installed adapter data, any other value writes content info.
  public final int kind;
  public final Bundle bundle;

  public BundleWriter(Bundle bundle) {
    this.kind = 1;
    this.bundle = bundle;
  }

  @Override
  public void writeTo(Object obj) {
    switch (kind) {
      case 0: {
        Bundle targetBundle = (Bundle) obj;
        // An empty held bundle is skipped, so the target gains no adapter-data key; the other
        // branch writes even an empty one.
        if (!bundle.isEmpty()) {
          targetBundle.putBundle("installed_adapter_data", bundle);
        }
        return;
      }
      default:
        ((Bundle) obj).putBundle("content_info", bundle);
        return;
    }
  }

  public BundleWriter(Bundle bundle, androidx.appcompat.widget.o marker) {
    this.kind = 0;
    this.bundle = bundle;
  }
}
