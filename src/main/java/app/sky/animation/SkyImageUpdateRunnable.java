package app.sky.animation;

import com.andrelex.R;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

public class SkyImageUpdateRunnable implements Runnable {
    public final SkyTimeBackgroundView view;

    public SkyImageUpdateRunnable(SkyTimeBackgroundView backgroundView) {
        super();
        this.view = backgroundView;
    }

    /**
     * Picks the body image by exact, case-sensitive match on the type string. An unknown type
     * leaves the image unchanged, and a null type would throw.
     */
    public void run() {
        if(SkyTimeBackgroundView.getSkyBodyType(this.view).equals("sun")) {
            SkyTimeBackgroundView.getSkyBodyView(this.view).setImageResource(R.drawable.sunny);
        }
        else if(SkyTimeBackgroundView.getSkyBodyType(this.view).equals("redSun")) {
            SkyTimeBackgroundView.getSkyBodyView(this.view).setImageResource(R.drawable.moon);
        }
        else {
            if(!SkyTimeBackgroundView.getSkyBodyType(this.view).equals("moon")) {
                return;
            }

            SkyTimeBackgroundView.getSkyBodyView(this.view).setImageResource(R.drawable.moon_c);
        }
    }
}
