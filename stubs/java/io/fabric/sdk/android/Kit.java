/*
 * Stand-in for Fabric's kit type (a crash-reporting service, not rebuilt here; no job needs it).
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
