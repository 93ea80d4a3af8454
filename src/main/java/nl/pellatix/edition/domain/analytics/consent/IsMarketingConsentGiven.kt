package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Returns true if marketing consent is given, otherwise false.
 */
@Keep
class IsMarketingConsentGiven : CustomVariableProvider {
    companion object {
        /**
         * Null until registered; passing null to the setter clears it.
         */
        private var marketingConsentGivenSource: (() -> Boolean)? = null

        fun setMarketingConsentGivenSource(source: (() -> Boolean)?) {
            synchronized(IsMarketingConsentGiven::class.java) {
                marketingConsentGivenSource = source
            }
        }
    }

    override fun getValue(map: Map<String, Any>): String = synchronized(
        IsMarketingConsentGiven::class.java
    ) {
        // Without a source this answers "false", so missing wiring reads as no consent.
        marketingConsentGivenSource?.invoke() ?: false
    }.toString()
}
