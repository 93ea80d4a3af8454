package be.garnolin.privacy.privacygatesdk

import java.util.Calendar
import java.util.Date

class ConsentCacheInfo(
    hasValidConsent: Boolean,
    expirationDate: Date?,
    isAuthenticated: Boolean
) {
    val hasValidConsent: Boolean = hasValidConsent
    val isAuthenticated: Boolean = isAuthenticated
    /**
     * Worked out once at construction: no date never expires, and an instance doesn't become
     * expired later.
     */
    val isExpired: Boolean =
        expirationDate != null && expirationDate.before(Calendar.getInstance().time)


}
