/*
 * Holds shadow paints: derives key, ambient and spot colours from one base colour at fixed alpha
 * arguments, keeps a fill paint, its copy and a transparent clear paint, and shares gradient
 * colour and position arrays.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.view.ViewCompat;

import colors.ColorAlpha;

public final class ShadowPainter {
    public static final int[] shadowColors;
    public static final float[] shadowPositions;
    public static final int[] spotColors;
    public static final float[] spotPositions;
    public final Paint clearPaint;
    public final Path path = new Path();
    public final Paint keyPaint = new Paint();
    public final Paint shadowPaint;
    public final Paint shadowCopyPaint;
    public int keyColor;
    public int ambientColor;
    public int spotColor;

    public ShadowPainter() {
        // Runs before clearPaint and shadowPaint are assigned; this works because setBaseColor
        // touches only keyPaint, which its field initializer has already created.
        setBaseColor(ViewCompat.MEASURED_STATE_MASK);
        Paint paint = new Paint();
        this.clearPaint = paint;
        paint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        Paint paint2 = new Paint(4);
        this.shadowPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // The copy is made after setStyle, so it also uses FILL.
        this.shadowCopyPaint = new Paint(paint2);
    }

    public final void setBaseColor(int color) {
        // The three colours take alpha arguments 68, 20 and 0 out of 255; only the key colour is
        // pushed into keyPaint.
        this.keyColor = ColorAlpha.withAlpha(color, 68);
        this.ambientColor = ColorAlpha.withAlpha(color, 20);
        this.spotColor = ColorAlpha.withAlpha(color, 0);
        this.keyPaint.setColor(this.keyColor);
    }

    static {
        // The colour arrays stay zero-filled, while the position arrays get stops 0, 0.5, 1 and 0,
        // 0, 0.5, 1, each the same length (3 or 4) as its colour array.
        shadowColors = new int[3];
        float[] positions = new float[3];
        shadowPositions = positions;
        spotColors = new int[4];
        float[] spotStops = new float[4];
        spotPositions = spotStops;
        spotStops[2] = 0.5f;
        spotStops[3] = 1.0f;
        positions[1] = 0.5f;
        positions[2] = 1.0f;
    }
}
