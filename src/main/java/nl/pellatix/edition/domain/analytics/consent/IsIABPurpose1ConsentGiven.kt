package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Exposes the value of a variable to be used as a referenced variable within TMS.
 */
@Keep
class IsIABPurpose1ConsentGiven : CustomVariableProvider {
    companion object {
        /**
         * Null means no source has been set. Reads then report "false".
         */
        var iabPurpose1ConsentGivenSource: (() -> Boolean?)? = null
            set(hasConsent) = synchronized(IsIABPurpose1ConsentGiven::class.java) {
                field = hasConsent
            }
    }

    /**
     * Only a source returning true yields "true". A null source, null or false all give "false",
     * under the setter's lock.
     */
    override fun getValue(map: Map<String, Any>): String = synchronized(IsIABPurpose1ConsentGiven::class.java) {
        (iabPurpose1ConsentGivenSource?.invoke() == true).toString()
    }
}
