package nl.pellatix.edition.launcher

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Google Play services, which Robolectric's host does not have: they answer as installed
 * and up to date. Used with `instrumentedPackages = ["com.google.android.gms.common"]`.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnDevice {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
