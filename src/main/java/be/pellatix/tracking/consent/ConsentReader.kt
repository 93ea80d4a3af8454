package be.pellatix.tracking.consent

/**
 * This Interface can read out the users consent status and should in general be used by all classes that only need to read consent
 */
interface ConsentReader {
    /**
     * Check if SnowPlow is allowed to track the current user
     *
     * When a consent provider is set, its "identifiable-snowplow" custom permission decides.
     * Otherwise this will only be true when the user has given consent for the following items
     * - Store and/or access information on a device
     * - Select basic ads
     * - Create a personalised ads profile
     * - Select personalised ads
     * - Create a personalised content profile
     * - Select personalised content
     * - Measure ad performance
     * - Apply market research to generate audience insights
     * - Develop and improve products
     * - Content recommendation
     * - Social media
     */
    val isSnowplowAllowed: Boolean

    /**
     * Get the current tracking consents for providing context
     */
    val consentContext: Map<String, Boolean>
}
