package app.circleindicator;

public final class DrawableResources {
    /**
     * Fixed resource id, used as the default and fallback indicator drawable.
     */
    public static final int white_radius = 2131230992;
}
