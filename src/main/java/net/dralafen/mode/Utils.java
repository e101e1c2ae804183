/*
 * Offers two static helpers: a null check that throws NullPointerException with the given message
 * or returns the value, and a close that skips null and swallows any IOException.
 */
package net.dralafen.mode;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small checks and cleanup shared by the loaders.
 */
public final class Utils {

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
