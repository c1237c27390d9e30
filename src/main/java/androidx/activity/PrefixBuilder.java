/*
 * Starts a new StringBuilder holding a given prefix, so callers can append a suffix such as a
 * level number.
 */
package androidx.activity;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class PrefixBuilder {
    /**
     * A fresh builder holding str. Callers append to it: a level number to make a key, or a
     * shown coin text to parse.
     */
    public static StringBuilder start(String str) {
        return new StringBuilder().append(str);
    }
}
