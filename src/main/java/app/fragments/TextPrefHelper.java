package app.fragments;

import android.content.SharedPreferences;
import android.widget.TextView;

import app.format.CoinFormatter;

public final class TextPrefHelper {
    /**
     * Shows the coin count str in textView, then reads the flag str2 (z when absent).
     */
    public static boolean setTextAndRead(String str, TextView textView, SharedPreferences sharedPreferences, String str2, boolean z) {
        textView.setText(CoinFormatter.format(str));
        return sharedPreferences.getBoolean(str2, z);
    }
}
