/*
 * Supplies three fixed onboarding pages to a ViewPager. instantiateItem inflates one layout per
 * position, adds it to the container and returns the view itself as the page key. isViewFromObject
 * matches that key by identity, and destroyItem removes it. The third page is the only one with
 * extra setup: its privacy text is underlined and opens a PrivacyLinkListener when tapped.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.andrelex.R;

public class SplashPagerAdapter extends PagerAdapter {
    public Context context;

    public SplashPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Positions 0, 1 and 2 map to splash_first_item, splash_second_item and splash_third_item.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        // getCount keeps positions between 0 and 2; any other position would leave view null.
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.splash_first_item, container, false);
        } else if (position == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.splash_second_item, container, false);
        } else if (position == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.splash_third_item, container, false);

            // The underline is ORed into the current paint flags, so any flags already set stay
            // set.
            TextView link =  view.findViewById(R.id.tvPrivacy);
            // Set the underline flag
            link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Set  listener
            link.setOnClickListener(new PrivacyLinkListener(context));


        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
