// Stand-in for the old AdMob mediation API's ad size (can't be had here).
package com.google.ads;

/**
 * Empty here; the real class carries a width and height.
 */
public final class AdSize {
}
