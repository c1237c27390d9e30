/*
 * Sets an AlertDialog.Builder's title from a string resource, as plain text with no HTML parsing,
 * together with its cancelable flag; the second method forwards unchanged. With z false, the back
 * key cannot dismiss the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.res.Resources;

public final class DialogTitleSetter {
    /**
     * Uses the string resource i as the dialog title and sets whether the dialog is cancelable.
     */
    public static void setTitle(Resources resources, int i, AlertDialog.Builder builder, boolean z) {
        builder.setTitle(resources.getString(i));
        builder.setCancelable(z);
    }

    /** Same as setTitle; callers use both names. */
    public static void setTitleAndCancelable(Resources resources, int i, AlertDialog.Builder builder, boolean z) {
        setTitle(resources, i, builder, z);
    }
}
