package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Exposes the value of a variable to be used as a referenced variable within TMS.
 */
@Keep
class IsIABPurpose2ConsentGiven : CustomVariableProvider {
    companion object {
        /**
         * Null means no source has been set. Reads then report "false".
         */
        var iabPurpose2ConsentGivenSource: (() -> Boolean?)? = null
            set(hasConsent) = synchronized(IsIABPurpose2ConsentGiven::class.java) {
                field = hasConsent
            }
    }

    /**
     * Only a source returning true yields "true". A null source, null or false all give "false",
     * under the setter's lock.
     */
    override fun getValue(map: Map<String, Any>): String = synchronized(IsIABPurpose2ConsentGiven::class.java) {
        (iabPurpose2ConsentGivenSource?.invoke() == true).toString()
    }
}
