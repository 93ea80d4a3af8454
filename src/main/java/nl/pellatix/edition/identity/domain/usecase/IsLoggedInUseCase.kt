/*
 * Answers whether a user is logged in by asking AuthenticationFlowHelper; it keeps no state of its
 * own.
 */
package nl.pellatix.edition.identity.domain.usecase

import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class IsLoggedInUseCase(
    private val authenticationFlowHelper: AuthenticationFlowHelper
) {
    operator fun invoke(): Boolean {
        return authenticationFlowHelper.isLoggedIn()
    }
}
