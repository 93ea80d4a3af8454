package net.pellatix.pipoidcsdk.client

/**
 * Outcome of looking for SSO sessions of other apps.
 */
sealed interface CheckSsoResult
