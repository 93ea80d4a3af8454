package be.garnolin.privacy.privacygatesdk

import java.util.UUID
import kotlin.text.Regex

/**
 * The `ConsentIdResolver` class resolves the user's consent id: the stored one, a valid legacy one,
 * or a newly generated random one.
 */
internal open class ConsentIdResolver(
    private val consentRepository: ConsentRepository,
    legacyConsentId: String?,
) {
    /**
     * Resolved once, at construction. Every later read returns this value even if the stored id
     * changes afterwards.
     */
    val consentId: String = initialiseConsentId(legacyConsentId)

    private fun initialiseConsentId(legacyConsentId: String?): String {
        // A blank stored id is treated the same as a missing one and gets replaced.
        return if (consentRepository.getConsentId().isNullOrBlank()) {
            if (isValidConsent(legacyConsentId)) {
                // Safe to force-unwrap here because isValidConsent has already rejected null.
                consentRepository.setConsentId(legacyConsentId!!)
            } else {
                // Persisted right away, so the same generated id is found again on the next start.
                consentRepository.setConsentId(UUID.randomUUID().toString())
            }
        } else {
            consentRepository.getConsentId()!!
        }
    }

    /**
     * An id is valid only if it is non-blank, made of letters, digits, '-' or '_', and at most 100
     * characters long.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun isValidConsent(consentId: String?) =
        !consentId.isNullOrBlank() && validConsentIdRegex.containsMatchIn(consentId) && consentId.length <= 100

    companion object {
        /**
         * Anchored at both ends, so a single bad character anywhere rejects the whole id.
         */
        val validConsentIdRegex = Regex("^[a-zA-Z\\d-_]*$")
    }
}
