package app.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.andrelex.R;

/**
 * One plain child View per page. The selected child gets selectedDrawableRes and the select
 * animation; every other child gets unselectedDrawableRes.
 */
public class BaseCircleIndicator
extends LinearLayout {
    public int currentPosition = -1;
    public Animator immediateSelectedAnimator;
    public Animator immediateUnselectedAnimator;
    public Animator nextAnimator;
    public int indicatorMargin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    public Animator previousAnimator;
    public int selectedDrawableRes;
    public int unselectedDrawableRes;

    /**
     * Without attrs the IndicatorConfig defaults apply unchanged. A negative size read here means
     * "use the default size" in configure. An unset unselected drawable falls back to the selected
     * one.
     */
    public final void init(Context context, AttributeSet attrs) {
        IndicatorConfig config = new IndicatorConfig();
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
            config.indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
            config.indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
            config.indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);
            config.animatorRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, AnimatorResources.scale_with_alpha);
            config.animatorReverseRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
            config.drawableRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, DrawableResources.white_radius);
            config.drawableUnselectedRes = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected, config.drawableRes);
            // -1 marks these as unset. configure turns an unset orientation into horizontal and an
            // unset gravity into Gravity.CENTER.
            config.orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
            config.gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);
            typedArray.recycle();
        }

        this.configure(config);
    }

    public BaseCircleIndicator(Context context) {
        super(context);
        this.init(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    @TargetApi(value=21)
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs);
    }

    /**
     * With no reverse resource, the select animator is reused and played backwards through
     * ReverseInterpolator. A reverse resource is used as it stands.
     */
    public Animator createReverseAnimator(IndicatorConfig config) {
        Animator animator;
        if(config.animatorReverseRes == 0) {
            animator = AnimatorInflater.loadAnimator(this.getContext(), config.animatorRes);
            animator.setInterpolator(new ReverseInterpolator());
        }
        else {
            animator = AnimatorInflater.loadAnimator(this.getContext(), config.animatorReverseRes);
        }

        return animator;
    }

    /**
     * Orientation 0 (horizontal) puts the margins left and right, so the spacing runs along the
     * layout axis.
     */
    public void addIndicator(int orientation) {
        View indicator = new View(this.getContext());
        LinearLayout.LayoutParams params = this.generateDefaultLayoutParams();
        params.width = this.indicatorWidth;
        params.height = this.indicatorHeight;
        if(orientation == LinearLayout.HORIZONTAL) {
            params.rightMargin = this.indicatorMargin;
            params.leftMargin = this.indicatorMargin;
        }
        else {
            params.bottomMargin = this.indicatorMargin;
            params.topMargin = this.indicatorMargin;
        }

        this.addView(indicator, params);
    }

    /**
     * Trims or pads the children to exactly count, then snaps each one to its final state without
     * visible animation. A position outside 0..count-1 leaves every child unselected, but it is
     * still stored.
     */
    public void updateIndicators(int count, int position) {
        // end() first so the target lands on its final values before the animator is cancelled.
        if(this.immediateSelectedAnimator.isRunning()) {
            this.immediateSelectedAnimator.end();
            this.immediateSelectedAnimator.cancel();
        }

        if(this.immediateUnselectedAnimator.isRunning()) {
            this.immediateUnselectedAnimator.end();
            this.immediateUnselectedAnimator.cancel();
        }

        int childCount = this.getChildCount();
        if(count < childCount) {
            this.removeViews(count, childCount - count);
        }
        else if(count > childCount) {
            int missing = count - childCount;
            int orientation = this.getOrientation();
            int i;
            for(i = 0; i < missing; ++i) {
                this.addIndicator(orientation);
            }
        }

        int index;
        for(index = 0; index < count; ++index) {
            View child = this.getChildAt(index);
            if(position == index) {
                child.setBackgroundResource(this.selectedDrawableRes);
                // The animators are shared and have duration 0. start() then end() jumps each
                // child to the end values before the target moves on to the next child.
                this.immediateSelectedAnimator.setTarget(child);
                this.immediateSelectedAnimator.start();
                this.immediateSelectedAnimator.end();
            }
            else {
                child.setBackgroundResource(this.unselectedDrawableRes);
                this.immediateUnselectedAnimator.setTarget(child);
                this.immediateUnselectedAnimator.start();
                this.immediateUnselectedAnimator.end();
            }
        }

        this.currentPosition = position;
    }

    public Animator createDefaultAnimator(IndicatorConfig config) {
        return AnimatorInflater.loadAnimator(this.getContext(), config.animatorRes);
    }

    /**
     * The same position does nothing. A missing child is skipped, so an out-of-range position only
     * deselects the old one.
     */
    public void selectPosition(int position) {
        if(this.currentPosition == position) {
            return;
        }

        if(this.previousAnimator.isRunning()) {
            this.previousAnimator.end();
            this.previousAnimator.cancel();
        }

        if(this.nextAnimator.isRunning()) {
            this.nextAnimator.end();
            this.nextAnimator.cancel();
        }

        // -1 means nothing has been selected yet.
        if(this.currentPosition >= 0) {
            View previous = this.getChildAt(this.currentPosition);
            if(previous != null) {
                previous.setBackgroundResource(this.unselectedDrawableRes);
                this.previousAnimator.setTarget(previous);
                this.previousAnimator.start();
            }
        }

        View next = this.getChildAt(position);
        if(next != null) {
            next.setBackgroundResource(this.selectedDrawableRes);
            this.nextAnimator.setTarget(next);
            this.nextAnimator.start();
        }

        this.currentPosition = position;
    }

    /**
     * The default size is 5dp, rounded to pixels. For example, density 1.5 gives
     * 7.5 + 0.5 = 8px.
     */
    public void configure(IndicatorConfig config) {
        float size = 5f;
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics);
        int defaultSize = ((int)(size + 0.5f));
        this.indicatorWidth = config.indicatorWidth < 0 ? defaultSize : config.indicatorWidth;
        this.indicatorHeight = config.indicatorHeight < 0 ? defaultSize : config.indicatorHeight;
        this.indicatorMargin = config.indicatorMargin < 0 ? defaultSize : config.indicatorMargin;
        // Separate instances let the deselect and select animations run at once on two different
        // children.
        this.nextAnimator = this.createDefaultAnimator(config);
        this.immediateSelectedAnimator = this.createDefaultAnimator(config);
        this.immediateSelectedAnimator.setDuration(0);
        this.previousAnimator = this.createReverseAnimator(config);
        this.immediateUnselectedAnimator = this.createReverseAnimator(config);
        this.immediateUnselectedAnimator.setDuration(0);
        this.selectedDrawableRes = config.drawableRes == 0 ? DrawableResources.white_radius : config.drawableRes;
        // The fallback is config.drawableRes, not selectedDrawableRes.
        this.unselectedDrawableRes = config.drawableUnselectedRes == 0 ? config.drawableRes : config.drawableUnselectedRes;
        int vertical = LinearLayout.VERTICAL;
        // Every value except 1 (vertical) becomes horizontal, including -1 from an unset
        // attribute.
        int orientation = config.orientation != vertical ? LinearLayout.HORIZONTAL : vertical;
        this.setOrientation(orientation);
        // A negative (unset) gravity becomes Gravity.CENTER.
        int gravity = config.gravity < 0 ? Gravity.CENTER : config.gravity;
        this.setGravity(gravity);
    }

    public void setIndicatorCreatedListener(OnIndicatorCreatedListener listener) {
    }

    public static interface OnIndicatorCreatedListener {
    }

    /**
     * Maps t to 1 - t, so the animator runs from its end values back to its start. abs keeps the
     * result non-negative if t goes past 1.
     */
    protected class ReverseInterpolator implements Interpolator {
        public ReverseInterpolator() {
        }

        @Override  // android.animation.TimeInterpolator
        public float getInterpolation(float input) {
            return Math.abs(1f - input);
        }
    }

}
