/*
 * Builds a context that resolves resources in a chosen language without touching the caller's own
 * configuration. setLocale copies the current configuration, sets the locale on the copy, and
 * wraps the configuration context made from it, so settings other than the locale stay as they
 * were. The other five methods forward to setLocale unchanged, so each gives the same result for
 * the same arguments.
 */
package app.coin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleHelper {
    /**
     * A context whose resources are in the language str (a language code such as "en"; an empty
     * code gives the default resources). Callers take their strings from its getResources().
     */
    public static ContextWrapper setLocale(Context context, String str) {
        // Working on a copy matters, because changing the live configuration object would alter
        // the caller's own resources as well.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(str));
        return new ContextWrapper(context.createConfigurationContext(configuration));
    }

    /** Same as setLocale; callers use both names. */
    public static ContextWrapper localize(Context context, String str) {
        return setLocale(context, str);
    }

    /** Same as setLocale; callers use both names. */
    public static ContextWrapper wrap(Context context, String str) {
        return setLocale(context, str);
    }

    /** Same as setLocale; callers use both names. */
    public static ContextWrapper applyLanguage(Context context, String str) {
        return setLocale(context, str);
    }

    /** Same as setLocale; callers use both names. */
    public static ContextWrapper wrapContext(Context context, String str) {
        return setLocale(context, str);
    }

    /** Same as setLocale; callers use both names. */
    public static ContextWrapper localizedContext(Context context, String str) {
        return setLocale(context, str);
    }
}
