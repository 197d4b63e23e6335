/*
 * Draws a vertical column of equal dots whose brightness marks one of them as current. Its size
 * follows the screen density and the dot count, and the level set by the caller picks the dot.
 * setAlpha and setColorFilter apply to all dots through the one shared paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import chat.nihaoya.app.R;

/**
 * The dots beside the pinned-messages bar, one per pinned message, stacked top to bottom; the dot
 * of the drawable's level (the message shown, 0 by default) is drawn solid, the others faint.
 */
public final class DotSelectorDrawable extends Drawable {
    public final int count;
    public final float radius;
    public final float spacing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotSelectorDrawable(Context context, int count) {
        this.count = count;
        float density = context.getResources().getDisplayMetrics().density;
        // A radius of 2.5dp: on a density of 2 it is 5px, and the dot centres sit 20px apart.
        radius = 2.5f * density;
        spacing = 4 * radius;
        paint.setColor(context.getColor(R.color.nihaoya_brand));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int alpha = paint.getAlpha();
        // The column is centred in the bounds.
        float top = bounds.exactCenterY() - spacing * (count - 1) / 2f;
        // With count 3 and spacing 20px, top is 20px above the centre, so the dots fall at -20, 0
        // and +20. With count 1 the only dot sits at the centre, and count 0 draws nothing.
        for (int i = 0; i < count; i++) {
            // The current dot keeps the paint's alpha and the others get a third of it, so 255
            // gives 85.
            paint.setAlpha(i == getLevel() ? alpha : alpha / 3);
            canvas.drawCircle(bounds.exactCenterX(), top + i * spacing, radius, paint);
        }
        // Restoring the alpha keeps the value from setAlpha for the next draw, instead of the last
        // dot's.
        paint.setAlpha(alpha);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(2 * radius);
    }

    @Override
    public int getIntrinsicHeight() {
        // One spacing per dot, so 3 dots at 20px spacing report 60px, a little more than the 50px
        // the column spans.
        return Math.round(spacing * count);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
