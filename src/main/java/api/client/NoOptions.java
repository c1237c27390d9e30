/*
 * Options type with no settings, shared through INSTANCE; equality and hashing use only constants,
 * so every instance behaves alike.
 */
package api.client;

import java.util.Arrays;
import java.util.Objects;

import apicommon.Equality;

public final class NoOptions implements apis.ApiSpec.Options {
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        NoOptions noOptions = (NoOptions) obj;
        Objects.requireNonNull(noOptions);
        // Every argument is a null constant, so the result never depends on which NoOptions
        // instance is compared.
        return Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed nine-element array, so every instance gets the same hash code.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
