/*
 * Holds the paints, matrix and drawable for drawing an image through a bitmap shader with an
 * optional border. setDrawable swaps the source and clears any shader already built. prepareBitmap
 * then fits the bitmap to the view size minus the border on each side and records the visible
 * bounds on the BorderedImageView subclass. viewWidth and viewHeight must be set before
 * prepareBitmap.
 */
package app.view.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class ShaderImageBase {
    public final Paint shaderPaint;

    public int borderWidth = 0;
    public boolean borderOverlay = false;
    public int borderColor = Color.BLACK;
    public float alpha = 1.0f;

    public int viewWidth;
    public int viewHeight;

    public BitmapShader shader;
    public Drawable drawable;
    public final Matrix matrix = new Matrix();
    public final Paint borderPaint = new Paint();

    public ShaderImageBase() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
    }

    public abstract void initAttributes(Context context, AttributeSet attrs, int defStyle);

    /**
     * Returns the drawable's bitmap, or null with zeroed bounds when there is no non-empty
     * BitmapDrawable. Both branches cast this to BorderedImageView, so it only runs on that
     * subclass.
     */
    public Bitmap prepareBitmap() {
        Bitmap image = null;

        if (drawable != null && drawable instanceof BitmapDrawable) {
            image = ((BitmapDrawable) drawable).getBitmap();
        }

        if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0) {
            BorderedImageView view = (BorderedImageView) this;
            view.imageBounds.set(0, 0, 0, 0);
            view.scaledOffset = 0;
            image = null;
        } else {
            final int bitmapWidth = image.getWidth();
            final int bitmapHeight = image.getHeight();

            float dx = 0;
            float dy = 0;

            final float viewWidth = Math.round(this.viewWidth - borderWidth * 2f);
            final float viewHeight = Math.round(this.viewHeight - borderWidth * 2f);

            float scale;
            // Centre-crop: a bitmap wider than the area is scaled by height and cropped left and
            // right; otherwise it is scaled by width and cropped top and bottom. Example: a
            // 200×100 area and a 100×100 bitmap give 10000, which is not above 20000, so scale = 2
            // and dy = (50 − 100) / 2 = −25.
            if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
                scale = viewHeight / bitmapHeight;
                dx = (viewWidth / scale - bitmapWidth) / 2;
                dx = Math.round(dx);
            } else {
                scale = viewWidth / bitmapWidth;
                dy = (viewHeight / scale - bitmapHeight) / 2;
                dy = Math.round(dy);
            }

            matrix.setScale(scale, scale);
            // dx and dy shift in bitmap units before scaling; the border shift comes after
            // scaling, in view pixels.
            matrix.preTranslate(dx, dy);
            matrix.postTranslate(borderWidth, borderWidth);

            BorderedImageView view = (BorderedImageView) this;
            // These are the visible bitmap bounds; the example above gives (0, 25, 100, 75). An
            // offset of 10 px becomes 5 bitmap units at scale 2.
            view.imageBounds.set(-dx, -dy, bitmapWidth + dx, bitmapHeight + dy);
            view.scaledOffset = Math.round(view.offset / scale);
        }

        return image;
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        shader = null;
        shaderPaint.setShader(null);
    }

    public final boolean isBorderOverlay() {
        return borderOverlay;
    }
}
