/*
 * ShaderImageBase subclass that reads the border colour, width, alpha, overlay flag and an offset
 * from the ShaderImageView styleable and applies them to the border paint. The base class's
 * prepareBitmap writes this subclass's image bounds and scaled offset.
 */
package app.view.shader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;

public class BorderedImageView extends ShaderImageBase {
	public int scaledOffset;

	public final RectF borderBounds = new RectF();
	public final RectF imageBounds = new RectF();

	public int offset = 0;

	@Override
	public void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					com.andrelex.R.styleable.ShaderImageView, defStyle, 0);

			borderColor = typedArray.getColor(2, borderColor);
			borderWidth = typedArray.getDimensionPixelSize(4, borderWidth);
			alpha = typedArray.getFloat(1, alpha);
			borderOverlay = typedArray.getBoolean(8, borderOverlay);

			typedArray.recycle();
		}

		borderPaint.setColor(borderColor);
		// Alpha is a 0–1 fraction: 0.5 becomes (int) 127.5, which is 127.
		borderPaint.setAlpha(Float.valueOf(alpha * 255.0f).intValue());
		borderPaint.setStrokeWidth(borderWidth);
		// This second call is the one that takes effect, so the stroke is twice borderWidth: a 3
		// px border gives a 6 px stroke.
		borderPaint.setStrokeWidth(2 * borderWidth);

		if (attrs != null) {
			final TypedArray typedArray = context.obtainStyledAttributes(attrs, com.andrelex.R.styleable.ShaderImageView, defStyle, 0);

			offset = typedArray.getDimensionPixelSize(6, offset);

			typedArray.recycle();
		}
	}
}
