/*
 * Forwards to PrefixBuilder.start under another name, so both names return a fresh builder holding
 * the same prefix.
 */
package androidx.activity;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class StringBuilders {
    /** Same as PrefixBuilder.start; callers use this name. */
    public static StringBuilder create(String str) {
        return PrefixBuilder.start(str);
    }
}
