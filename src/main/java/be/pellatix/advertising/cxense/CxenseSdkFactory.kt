package be.pellatix.advertising.cxense

import io.piano.android.cxense.CxenseSdk

/**
 * Provides the Cxense SDK instance.
 */
open class CxenseSdkFactory {
    open fun create(): CxenseSdk = CxenseSdk.getInstance()

    companion object Default : CxenseSdkFactory()
}
