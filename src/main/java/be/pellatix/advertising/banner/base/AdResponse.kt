package be.pellatix.advertising.banner.base

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import java.util.Date

/**
 * All the different responses that are delivered to an [AdResponseListener].
 * You can find a complete list in [AdResponse.Failure] and [AdResponse.Event].
 */
@InDocumentation
sealed class AdResponse {

    /**
     * Captured once per response object, so each singleton object keeps the time of its first use
     * rather than of each delivery.
     */
    private val dateTime = Date().asIso8601String

    /**
     * Describes an AdResponse that should be considered an error or failure.
     */
    sealed class Failure(private val code: Int) : AdResponse() {
        /**
         * Codes are not in order, and one number may be used by both a Failure and an Event.
         */
        object Disabled : Failure(23) {
            override fun toString(): String = "The slot provider is disabled."
        }

        object TechnologyDisabled : Failure(18) {
            override fun toString(): String = "The selected technology is disabled."
        }

        object NoValidDFPConsentGiven : Failure(14) {
            override fun toString(): String = "Required consents to show Google Ads (DFP) weren't given."
        }

        object TechnologyIsNotInitialized : Failure(22) {
            override fun toString(): String = "Technology is not initialized."
        }

        object NativeAdNoFallbackProduct : Failure(21) {
            override fun toString(): String = "No fallback product defined for the native view."
        }

        object LowMemoryError : Failure(16) {
            override fun toString(): String = "A low memory error was received."
        }

        /**
         * Unlike the LowMemoryError object, this carries a message, and two instances with equal
         * messages compare equal.
         */
        data class LowMemoryDetected(private val message: String) : Failure(17) {
            override fun toString(): String = "A low memory condition was detected: $message."
        }

        object BrandSafety : Failure(10) {
            override fun toString(): String = "Brand Safety detected. This ad should not be displayed!"
        }

        /**
         * toString returns the message as given, with no prefix or code added.
         */
        data class Generic(private val errorMessage: String) : Failure(7) {
            override fun toString(): String {
                return errorMessage
            }
        }

        /**
         * Codes 0 to 3 follow the order of the error codes in the texts below, and each text
         * begins with that code's name.
         */
        object InternalError : Failure(0) {
            override fun toString(): String = "ERROR_CODE_INTERNAL_ERROR: Something happened internally; for instance, an invalid response was received from the ad server."
        }

        object InvalidRequest : Failure(1) {
            override fun toString(): String =
                "ERROR_CODE_INVALID_REQUEST: The ad request was invalid; for instance, the ad unit ID was incorrect."
        }

        object NetworkError : Failure(2) {
            override fun toString(): String = "ERROR_CODE_NETWORK_ERROR: The ad request was unsuccessful due to network connectivity."
        }

        object NoFill : Failure(3) {
            override fun toString(): String =
                "ERROR_CODE_NO_FILL: The ad request was successful, but no ad was returned due to lack of ad inventory."
        }
    }

    /**
     * Describes an AdResponse that should be considered a positive user/ad action.
     */
    sealed class Event : AdResponse() {

        /**
         * Each event has its own private code that no outside code can read.
         */
        object OnFullscreenOpen : Event() {
            override fun toString(): String = "Fullscreen Ad opened"
            private val code = 2
        }

        object OnFullscreenClose : Event() {
            override fun toString(): String = "Fullscreen Ad closed"
            private val code = 3
        }

        class ImaAdEvent(val type: String) : Event() {
            override fun toString(): String = "IMA ad event: $type"
            private val code = 37
        }

        class ImaAdError(val adErrorCode: Int) : Event() {
            override fun toString(): String = "The IMA ad had the following error: $adErrorCode"
            private val code = 38
        }

        sealed class Playback : Event() {
            object Started : Playback() {
                override fun toString(): String = "Playback.Started"
                private val code = 14
            }

            object Paused : Playback() {
                override fun toString(): String = "Playback.Paused"
                private val code = 16
            }

            object Complete : Playback() {
                override fun toString(): String = "Playback.Complete"
                private val code = 22
            }
        }

        /**
         * Here the code is a public constructor value with a default, so two instances with
         * different codes are not equal.
         */
        data class AdRatioChanged(val code: Int = 1) : Event() {
            override fun toString(): String = "Ad changed ratio"
        }

        /**
         * Sizes are in dp; the code defaults to 0 and is part of equality.
         */
        data class AdChangedSize(val widthDp: Int, val heightDp: Int, val code: Int = 0) : Event() {
            override fun toString(): String {
                return "Ad changed size event received. width:${widthDp}dp height:${heightDp}dp"
            }
        }

        /**
         * Will be called when a user clicks on the displayed Ad.
         */
        object AdClicked : Event() {
            override fun toString(): String = "Ad was clicked"
            private val code = 4
        }

        /**
         * Will be called when an impression is recorded for an ad.
         */
        object AdImpression : Event() {
            override fun toString(): String = "Ad impression recorded"
            private val code = 5
        }

        /**
         * Will be called when an ad is received.
         */
        data class AdLoaded(val creativeId: String? = null) : Event() {
            private val code = 6
            private val creativeIdString = if (creativeId != null) {
                " Creative ID: $creativeId"
            } else {
                ""
            }

            override fun toString(): String = "Ad is received.$creativeIdString"
        }

        object AdLoadedFromCache : Event() {
            override fun toString(): String = "Ad was loaded from the cache"
            private val code = 27
        }

        object AdLoading : Event() {
            override fun toString(): String = "Ad is loading"
            private val code = 30
        }

        object AdInViewport : Event() {
            override fun toString(): String = "Ad in viewport"
            private val code = 32
        }

        object AdLeftApplication : Event() {
            override fun toString(): String = "Ad leaves the application (e.g., to go to the browser)."
            private val code = 11
        }

        /**
         * Will be called when the ad opens an overlay that covers the screen.
         */
        object AdOpened : Event() {
            override fun toString(): String = "Ad opens overlay covering the screen."
            private val code = 8
        }

        /**
         * Will be called when an users closes the overlay covering an Ad and returns to the application.
         */
        object AdClosed : Event() {
            override fun toString(): String = "User is about to return to the application after clicking on an Ad."
            private val code = 7
        }

        /**
         * The fallback URL is optional and is printed as "null" in toString when it is absent.
         */
        data class UnhandledAdClick(val url: String, val fallbackUrl: String? = null) : Event() {
            private val code = 31
            override fun toString(): String = "Unhandled ad click url = $url \n fallbackUrl = $fallbackUrl"
        }
    }
}
