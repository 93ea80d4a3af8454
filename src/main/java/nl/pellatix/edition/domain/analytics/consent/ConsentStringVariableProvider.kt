package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Exposes the value of a variable to be used as a referenced variable within TMS.
 */
@Keep
class ConsentStringVariableProvider : CustomVariableProvider {
    companion object {
        /**
         * Null means no source has been set. Reads then return an empty string.
         */
        var consentStringSource: (() -> String?)? = null
            set(consentString) = synchronized(ConsentStringVariableProvider::class.java) {
                field = consentString
            }
    }

    /**
     * This locks on the same class object as the setter, so a read never interleaves with a source
     * swap. A null source or a null result gives "".
     */
    override fun getValue(map: Map<String, Any>): String = synchronized(ConsentStringVariableProvider::class.java) {
        consentStringSource?.invoke().orEmpty()
    }
}
