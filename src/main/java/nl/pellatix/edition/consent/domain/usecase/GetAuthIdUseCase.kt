package nl.pellatix.edition.consent.domain.usecase

import javax.inject.Inject

import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository

class GetAuthIdUseCase @Inject constructor(
    private val consentConfigurationRepository: ConsentConfigurationRepository,
) {

    /**
     * Reads the repository's current value on each call, so a changed configuration is picked up
     * without rebuilding the use case.
     */
    operator fun invoke() = consentConfigurationRepository.getAuthId()

}
