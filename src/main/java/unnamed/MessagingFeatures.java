/*
 * Holds one shared ApiFeature constant for token calls; the private constructor blocks
 * instantiation.
 */
package unnamed;

/**
 * The features that Firebase messaging calls need.
 */
public final class MessagingFeatures {
    public static final ApiFeature TOKEN = new ApiFeature("cloud_messaging_token", 1);

    private MessagingFeatures() {
    }
}
