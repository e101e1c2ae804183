package net.dralafen.mode;

import android.os.Handler;

/**
 * Takes the loaders' reports as messages on its handler (4: bytes downloaded, a Long).
 */
public class Stats {

    public final Handler handler;

    public Stats(Handler handler) {
        this.handler = handler;
    }
}
