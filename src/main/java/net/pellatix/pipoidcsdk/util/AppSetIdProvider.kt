package net.pellatix.pipoidcsdk.util

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task

/**
 * The app set id request starts as soon as this object is built; readers must allow for it still
 * being pending or failed.
 */
internal class AppSetIdProvider(context: Context) {

  /**
   * Null until the request for the app set details has succeeded.
   * The callback from the request task sets these values.
   */
  var appSetId: String? = null
  var appSetScope: Int? = null

  val task: Task<AppSetIdInfo> = AppSet.getClient(context).appSetIdInfo

  init {
    // Only success writes the fields, so a failed task leaves both values null for good.
    task.addOnSuccessListener { info ->
      appSetId = info.id
      appSetScope = info.scope
    }
  }
}
