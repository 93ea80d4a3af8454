package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Returns true if social media consent is given, otherwise false.
 */
@Keep
class IsSocialMediaConsentGiven: CustomVariableProvider {
    companion object {
        /**
         * Null until a source is registered; passing null removes it again.
         */
        private var socialMediaConsentGivenSource: (() -> Boolean)? = null

        fun setSocialMediaConsentGivenSource(source: (() -> Boolean)?) {
            synchronized(IsSocialMediaConsentGiven::class.java) {
                socialMediaConsentGivenSource = source
            }
        }
    }

    override fun getValue(map: Map<String, Any>): String = synchronized(
        IsSocialMediaConsentGiven::class.java
    ) {
        // When no source is set the result is "false" rather than an exception.
        socialMediaConsentGivenSource?.invoke() ?: false
    }.toString()
}
