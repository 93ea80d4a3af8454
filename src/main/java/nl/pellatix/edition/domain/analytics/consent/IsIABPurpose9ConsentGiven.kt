package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Returns true if IAB purpose 9 consent is given, otherwise false.
 */
@Keep
class IsIABPurpose9ConsentGiven : CustomVariableProvider {
    companion object {
        /**
         * Stays null until a source is registered, and can be cleared again by passing null, so
         * reads must tolerate its absence.
         */
        private var iabPurpose9ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose9ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose9ConsentGiven::class.java) {
                iabPurpose9ConsentGivenSource = source
            }
        }
    }

    override fun getValue(map: Map<String, Any>): String = synchronized(
        IsIABPurpose9ConsentGiven::class.java
    ) {
        // With no source registered this reports "false", never an error.
        iabPurpose9ConsentGivenSource?.invoke() ?: false
    }.toString()
}
