/*
 * Sets an AlertDialog.Builder's message from a string resource and parses its HTML, so tags show
 * as styling instead of appearing in the text.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.text.Html;

public final class DialogMessageSetter {
    /**
     * Uses the string resource i, with its HTML markup interpreted, as the dialog message.
     */
    public static void setMessage(Resources resources, int i, AlertDialog.Builder builder) {
        builder.setMessage(Html.fromHtml(resources.getString(i)));
    }
}
