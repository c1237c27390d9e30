// Stand-in for androidx.startup's Initializer: creates one component and names the components it needs first.
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
