package nl.pellatix.edition.identity.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState

class ObserveLoggedInStateChangeUseCase @Inject constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper
) {

    /**
     * Same mapping as the plain logged-in observer, but built on the change flow, so it reports
     * transitions rather than the standing state.
     */
    operator fun invoke(): Flow<Boolean> {
        return authenticationFlowHelper.loggedInStateChangedFlow.map {
            it != LoggedInState.Anonymous
        }
    }

}
