// Stand-in for the metaps offer-wall SDK's exception (can't be had here).
package net.metaps.sdk;

public class UninitializedException extends Exception {
}
