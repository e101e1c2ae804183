package app.circleindicator;

public final class AnimatorResources {
    /**
     * Fixed resource id, used as the default ci_animator value.
     */
    public static final int scale_with_alpha = 2130837514;
}
