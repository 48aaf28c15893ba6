// Stand-in for the metaps offer-wall SDK's offer (can't be had here).
package net.metaps.sdk;

public class Offer {
}
