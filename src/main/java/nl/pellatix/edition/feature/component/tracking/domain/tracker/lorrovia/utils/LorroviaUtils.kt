package nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lorrovia.sdk.ubform.Lorrovia

internal object LorroviaUtils {

  /**
   * Sets up the SDK for this app id, then hands it the given custom variables; the variables call
   * runs only after initialize has returned.
   */
  fun init(context: Context, appId: String, variables: Map<String, String>) {
    Lorrovia.initialize(
      context, appId)
    Lorrovia.setCustomVariables(variables)
  }

  fun sendEvent(context: Context, event: String) {
    // Any Throwable from the SDK is printed and swallowed, so a failed event send never reaches
    // the caller.
    try { Lorrovia.sendEvent(context, event) } catch (e: Throwable) { e.printStackTrace() }
  }

  fun baseVariables(
    isDebug: Boolean,
    versionName: String,
    versionCode: String,
    appDisplayVersion: String
  )
      : Map<String, String> {
    return mapOf(
        "is_debug" to isDebug.toString(),
        "device_type" to "Live",
        "version_name" to versionName,
        "version_code" to versionCode,
        "app_display_version" to appDisplayVersion,
      )
  }

  fun updateFragmentManager(activity: AppCompatActivity) {
    Lorrovia.updateFragmentManager(activity.supportFragmentManager)
  }
}
