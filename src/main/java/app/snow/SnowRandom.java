/*
 * Float random helper: nextScaled gives [0, scale), and nextInRange gives [min, max) in whichever
 * order the bounds arrive, so (4, 2) also yields [2, 4).
 */
package app.snow;

import java.util.Random;

public class SnowRandom {

	public final Random random = new Random();

	public float nextScaled(float scale) {
		return random.nextFloat() * scale;
	}

	public float nextInRange(float from, float to) {
		return nextScaled(Math.max(from,to)-Math.min(from,to)) + Math.min(from, to);
	}

}
