package be.pellatix.tracking.util

import android.content.Context
import com.google.android.gms.appset.AppSet

/**
 * A wrapper class to get the appSetId and appSetScope.
 */
internal class AppSetIdProvider(context: Context) {
    /**
     * Both stay null until the asynchronous lookup succeeds. If it fails, they stay null.
     */
    var appSetId: String? = null
    var appSetScope: Int? = null

    init {
        AppSet.getClient(context)
            .appSetIdInfo
            .addOnSuccessListener { appSetIdInfo ->
                appSetId = appSetIdInfo.id
                appSetScope = appSetIdInfo.scope
            }
    }
}
