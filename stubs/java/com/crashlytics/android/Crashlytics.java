/*
 * Stand-in for the Crashlytics kit (a crash-reporting service, not rebuilt here; no job needs it).
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
