package net.dralafen.mode;

import android.os.Handler;

/**
 * Takes the loaders' reports as messages on its handler (4: bytes downloaded, a Long).
 */
public class Dispatcher {

    public final Handler handler;

    public Dispatcher(Handler handler) {
        this.handler = handler;
    }
}
