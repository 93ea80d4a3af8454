package nl.pellatix.edition.identity.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState

class ObserveIsLoggedInStateUseCase @Inject constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper
) {

    /**
     * Any state other than Anonymous counts as logged in, so added LoggedInState values map to
     * true.
     */
    operator fun invoke(): Flow<Boolean> {
        return authenticationFlowHelper.loggedInStateFlow.map {
            it != LoggedInState.Anonymous
        }
    }

}
