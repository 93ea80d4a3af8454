package nl.pellatix.edition.launcher

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Dynamic Links API of the device's Google Play services, which Robolectric's host does not have:
 * a link that is no dynamic link has no pending data, so the app reads the intent's own URL, as on a device.
 * Used with `instrumentedPackages = ["com.google.firebase.dynamiclinks"]`.
 */
@Implements(FirebaseDynamicLinks::class)
class DynamicLinksOnDevice {

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseDynamicLinks = NoPendingLinks
    }

    private object NoPendingLinks : FirebaseDynamicLinks() {
        override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(null)
        override fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(null)
        override fun createDynamicLink(): DynamicLink.Builder = throw UnsupportedOperationException("no dynamic links")
    }
}
