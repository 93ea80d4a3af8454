package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Returns true if targeted advertising consent is given, otherwise false.
 */
@Keep
class IsTargetedAdvertisingConsentGiven: CustomVariableProvider {
    companion object {
        /**
         * Null until registered; setting null clears it so later reads fall back.
         */
        private var targetedAdvertisingConsentGivenSource: (() -> Boolean)? = null

        fun setTargetedAdvertisingConsentGivenSource(source: (() -> Boolean)?) {
            synchronized(IsTargetedAdvertisingConsentGiven::class.java) {
                targetedAdvertisingConsentGivenSource = source
            }
        }
    }

    override fun getValue(map: Map<String, Any>): String = synchronized(
        IsTargetedAdvertisingConsentGiven::class.java
    ) {
        // No registered source means "false", so targeted advertising is treated as not consented.
        targetedAdvertisingConsentGivenSource?.invoke() ?: false
    }.toString()
}
