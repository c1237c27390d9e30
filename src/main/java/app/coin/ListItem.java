/*
 * Immutable, serializable row data: an icon resource id, a title that the adapter's search matches
 * against, and a subtitle.
 */
package app.coin;

import java.io.Serializable;

public final class ListItem implements Serializable {
    public final int iconRes;
    public final String title;
    public final String subtitle;

    public ListItem(int iconRes, String title, String subtitle) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }
}
