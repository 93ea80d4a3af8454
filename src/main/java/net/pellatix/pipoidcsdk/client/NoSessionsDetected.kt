/*
 * The SSO check result with no session, carrying the reason.
 */
package net.pellatix.pipoidcsdk.client

data class NoSessionsDetected(val reason: NoSessionReason) : CheckSsoResult
