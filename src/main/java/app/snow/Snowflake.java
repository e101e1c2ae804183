/*
 * One falling flake. Each draw steps it along its angle by its speed, nudges the angle slightly,
 * respawns it at the top once it leaves the canvas, and paints it as a circle.
 */
package app.snow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class Snowflake {

	/**
	 * w and h must be positive, because Random.nextInt rejects a zero bound. The angle starts
	 * within 0.05 rad of π/2, which points down the screen; speed lies in [2, 4) and radius in [2,
	 * 5).
	 */
	public static Snowflake create(int w, int h, Paint paint) {
		final SnowRandom generator = new SnowRandom();
		Point position = new Point(
				generator.random.nextInt(w),
				generator.random.nextInt(h)
		);
		float angle = (float)Math.PI/2 + 0.1f * (generator.nextScaled(25)/25) - 0.05f;
		float velocity = generator.nextInRange(2, 4);
		float size = generator.nextInRange(2, 5);

		return new Snowflake(generator, position, angle, velocity, size, paint);
	}

	public final SnowRandom generator;
	public final Point position;
	public float angle;
	public final float speed;
	public final float size;
	public final Paint paint;

	public Snowflake(SnowRandom generator, Point position, float angle, float speed, float size, Paint paint) {
		this.generator = generator;
		this.position = position;
		this.angle = angle;
		this.speed = speed;
		this.size = size;
		this.paint = paint;
	}

	public void draw(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();

		double tmpX = position.x + Math.cos(angle) * speed;
		double tmpY = position.y + Math.sin(angle) * speed;
		// Drift is at most ±0.0025 rad per draw, so the path bends slowly.
		angle += generator.nextInRange(-25, 25)/10000f;

		position.set((int) tmpX, (int) tmpY);

		boolean needReset = (position.x < -size-1 || position.x + size > w
				|| position.y < -size-1 || position.y - size >= h);

		if (needReset) {
			position.x = generator.random.nextInt(w);
			// With radius 3.4, y becomes (int) -4.4 = -4, which passes the top test, so the flake
			// is not reset again at once.
			position.y = (int) (-size - 1);
			angle = (float)Math.PI/2 + 0.1f * (generator.nextScaled(25)/25) - 0.05f;
		}

		canvas.drawCircle(position.x, position.y, size, paint);

	}
}
