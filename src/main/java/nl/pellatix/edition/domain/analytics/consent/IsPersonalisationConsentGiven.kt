package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Returns true if personalisation consent is given, otherwise false.
 */
@Keep
class IsPersonalisationConsentGiven : CustomVariableProvider {
    companion object {
        /**
         * Null until registered; the setter accepts null to unregister the source.
         */
        private var personalisationConsentGivenSource: (() -> Boolean)? = null

        fun setPersonalisationConsentGivenSource(source: (() -> Boolean)?) {
            synchronized(IsPersonalisationConsentGiven::class.java) {
                personalisationConsentGivenSource = source
            }
        }
    }

    override fun getValue(map: Map<String, Any>): String = synchronized(
        IsPersonalisationConsentGiven::class.java
    ) {
        // An absent source yields "false"; the Boolean is rendered as "true" or "false".
        personalisationConsentGivenSource?.invoke() ?: false
    }.toString()
}
