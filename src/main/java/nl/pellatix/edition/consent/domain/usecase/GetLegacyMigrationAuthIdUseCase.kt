package nl.pellatix.edition.consent.domain.usecase

import javax.inject.Inject

import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository

class GetLegacyMigrationAuthIdUseCase @Inject constructor(
    private val consentConfigurationRepository: ConsentConfigurationRepository,
) {

    /**
     * Reads the repository's current value on each call, kept apart from the regular auth id for
     * legacy migration.
     */
    operator fun invoke() = consentConfigurationRepository.getLegacyMigrationAuthId()

}
