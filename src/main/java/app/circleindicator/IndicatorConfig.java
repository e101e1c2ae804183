package app.circleindicator;

import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Defaults for a view built without attributes. -1 sizes become 5dp in configure.
 * animatorReverseRes 0 means the main animator is played in reverse.
 */
public class IndicatorConfig {
    public int animatorReverseRes;
    public int animatorRes;
    public int drawableRes;
    public int drawableUnselectedRes;
    public int gravity;
    public int indicatorHeight = -1;
    public int indicatorMargin = -1;
    public int indicatorWidth = -1;
    public int orientation;

    public IndicatorConfig() {
        super();
        this.animatorRes = AnimatorResources.scale_with_alpha;
        this.animatorReverseRes = 0;
        this.drawableRes = DrawableResources.white_radius;
        this.orientation = LinearLayout.HORIZONTAL;
        this.gravity = Gravity.CENTER;
    }
}
