package nl.garnolin.mcdpg.amalia.util.platform.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Gives the Android secure id (ANDROID_ID) of the device.
 */
class AmaliaAndroidDeviceSecureIdProvider(private val context: Context) {
    val secureId: String?
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
