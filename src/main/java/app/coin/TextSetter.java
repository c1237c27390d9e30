/*
 * Shows a string resource in a TextView after parsing its HTML tags, so markup such as bold is
 * rendered as styling rather than shown as literal text.
 */
package app.coin;

import android.content.res.Resources;
import android.text.Html;
import android.widget.TextView;

public final class TextSetter {
    /**
     * Shows the string resource i in textView, with its HTML markup interpreted.
     */
    public static void setText(Resources resources, int i, TextView textView) {
        textView.setText(Html.fromHtml(resources.getString(i)));
    }
}
