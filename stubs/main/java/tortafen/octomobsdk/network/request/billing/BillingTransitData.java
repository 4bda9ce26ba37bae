/*
 * Stand-in for the TortaFen channel SDK's (sign-in, billing, analytics, menu) billing pass-through
 * data, which can't be had here: the game's pay params as JSON.
 */
package tortafen.octomobsdk.network.request.billing;

public class BillingTransitData {
    public final String json;

    public BillingTransitData(String json) {
        this.json = json;
    }
}
