// Stand-in for the old AdMob mediation API's request (can't be had here).
package com.google.ads.mediation;

/**
 * Empty here; the real request carries targeting data such as keywords and a testing flag.
 */
public class MediationAdRequest {
}
