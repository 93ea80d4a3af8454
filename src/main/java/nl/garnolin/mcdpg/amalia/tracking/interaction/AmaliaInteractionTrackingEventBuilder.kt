package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Setters write into one shared map, so calling two of them that set the same key keeps the last
 * value.
 */
class AmaliaInteractionTrackingEventBuilder(private val name: AmaliaInteractionTrackingEventName) {

    private val parameters: HashMap<String, String> = hashMapOf()
    /**
     * Stays Undefined unless withDefaultParameters is called before build.
     */
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined

    /**
     * Adds all the default parameters to the current builder.
     *
     * @property origin The [AmaliaTrackingEventOrigin] of the event.
     * @property screenName The name of the screen element where the event occured.
     * @property isTablet Whether the event occured on a tablet.
     * @property scene The name of a specific scene in the application, useful to identify the user's current journey.
     */
    fun withDefaultParameters(
        origin: AmaliaTrackingEventOrigin,
        screenName: String?,
        isTablet: Boolean,
        scene: String
    ) = apply {

        this.origin = origin

        // A null screen name leaves the key out instead of sending an empty value.
        screenName?.let { parameters["screen_name"] = it }
        // Formatted as "true" or "false".
        parameters["is_tablet"] = "$isTablet"
        parameters["scene"] = scene
    }

    /**
     * Configures teaser-specific parameters.
     *
     * @property contentId The ID of the content being teased.
     * @property list The name of the list containing the teaser item.
     * @property positionItemInList The position of the teaser item in this particular list.
     * @property positionListInPage The position of the list on the screen.
     * @property callToAction An optional (multiple) call-to-action that can be added to the event, which provides additional context to interpret the event.
     * @property type The type of the teaser (e.g., episode, reel, game).
     */
    fun withTeaserParameters(
        contentId: String,
        list: String,
        positionItemInList: Int,
        positionListInPage: Int? = null,
        callToAction: String? = null,
        type: String = "player"
    ) {
        // Unlike withDefaultParameters, this and the other with methods return Unit, so they
        // cannot be chained.
        withContentId(contentId)
        // Position is sent as text, for example 3 becomes "3".
        parameters["position"] = "$positionItemInList"
        parameters["list"] = list
        parameters["type"] = type
        // Optional values are only written when present, so an earlier value under the same key is
        // kept on null.
        positionListInPage?.let { parameters["list_position"] = "$positionListInPage" }
        callToAction?.let { parameters["call_to_action"] = callToAction }
    }

    /**
     * Configures share-specific parameters.
     *
     * @property contentId The ID of the content that the user is sharing.
     * @property type The type of the content (e.g., episode, reel, game).
     */
    fun withShareParameters(
        contentId: String,
        type: String = "player"
    ) {
        withContentId(contentId)
        // Overwrites any type set earlier by withTeaserParameters.
        parameters["type"] = type
    }

    /**
     * Adds a content type parameter to the event.
     *
     * @param contentType The type of the content (e.g., episode, reel, game).
     */
    fun withContentType(contentType: String) {
        parameters["content_type"] = contentType
    }

    /**
     * Adds a content ID parameter to the event.
     *
     * @param contentId The ID of the content.
     */
    fun withContentId(contentId: String) {
        this.parameters["content_id"] = contentId
    }

    /**
     * Configures quality-specific parameters.
     *
     * @property contentId The ID of the content with a new quality.
     * @property quality The name of the new quality.
     */
    fun withQualityParameters(contentId: String, quality: String) {
        withContentId(contentId)
        parameters["quality"] = quality
    }

    /**
     * The event gets the builder's own map, so calling setters after build alters events already
     * built.
     */
    fun build(): AmaliaInteractionTrackingEvent = AmaliaInteractionTrackingEvent(
        origin = origin,
        name = name,
        parameters = parameters
    )
}
