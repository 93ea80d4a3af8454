package be.pellatix.advertising.banner.xandr

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appnexus.opensdk.XandrAd

class XandrSDKPreInitialisation(memberId: Int, context: Context, onInitialised: (Boolean) -> Unit) {
    init {
        // The SDK is initialised on the main looper, whichever thread builds this object.
        Handler(Looper.getMainLooper()).post {
            XandrAd.init(memberId, context, true, false) {
                // The callback receives the Boolean result reported by the SDK init.
                onInitialised(it)
            }
        }
    }
}
