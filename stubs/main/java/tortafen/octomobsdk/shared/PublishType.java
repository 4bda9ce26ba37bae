/*
 * Stand-in for the TortaFen channel SDK's (sign-in, billing, analytics, menu) publish type, which
 * can't be had here.
 */
package tortafen.octomobsdk.shared;

public enum PublishType {
    GOOGLE, STANDALONE
}
