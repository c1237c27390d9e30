/*
 * Decides whether a stored entry's token must be refreshed by comparing the clock, in seconds,
 * against the entry's start time plus lifetime, with a one-hour margin. getInstance builds one
 * shared store before the shared validator, so the validator always wraps that store.
 */
package app.questionui;

import android.text.TextUtils;

import b9.n_2;

import e8.d_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AuthTokenValidator {
    // Tokens that expire within this margin are treated as expired.
    public static final long EXPIRATION_THRESHOLD_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches a whole input made of the letter A followed by exactly 38 word characters or
     * hyphens, 39 characters in all.
     */
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static AuthTokenValidator instance;
    public final n_2 store;

    public AuthTokenValidator(n_2 store) {
        this.store = store;
    }

    public static AuthTokenValidator getInstance() {
        if (n_2.r == null) {
            n_2.r = new n_2();
        }
        n_2 sharedinstancestore = n_2.r;
        if (instance == null) {
            instance = new AuthTokenValidator(sharedinstancestore);
        }
        return instance;
    }

    public final long nowMillis() {
        return System.currentTimeMillis();
    }

    public final long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }

    public final boolean needsRefresh(d_2 entry) {
        if (TextUtils.isEmpty(entry.a())) {
            return true;
        }
        // An empty or null value already forced a refresh above. Otherwise refresh is due once now
        // plus 3600 exceeds b() plus g(). Example: b()=1000 and g()=7200 expire at 8200, so
        // refresh is due from now=4601.
        long expiresInSecs = entry.g();

        // Check if the token has expired.
        return nowSeconds()
                + EXPIRATION_THRESHOLD_SECONDS > entry.b() + expiresInSecs;
    }

}
