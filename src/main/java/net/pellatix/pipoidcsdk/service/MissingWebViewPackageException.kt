/*
 * Runtime exception that carries the NO_WEB_VIEW_INSTALLED OIDC error code in a private field.
 */
package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

class MissingWebViewPackageException(message: String?): RuntimeException(message) {
    private val oidcErrorCode = OidcErrorCode.NO_WEB_VIEW_INSTALLED
}
