package nl.pellatix.edition.consent.domain.repository

interface ConsentConfigurationRepository {
    /**
     * Returns the same id on every call once one is stored.
     */
    fun getAuthId(): String

    /**
     * Returns a non-null value at most once.
     */
    fun getLegacyMigrationAuthId(): String?
}
