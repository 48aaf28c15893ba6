// Stand-in for the metaps offer-wall SDK's point receiver (can't be had here): the SDK credits
// points through retrieve.
package net.metaps.sdk;

public interface Receiver {
    boolean retrieve(int amount, Offer offer);

    boolean finalizeOnError(Offer offer);
}
