package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * A simple SharedPreferences-backed cache helper to store primitive values and Gson objects.
 */
@Deprecated("Use the KV store from persisntence module")
public class AmaliaCache(context: Context) {

  /**
   * All instances share the one "AmaliaPrefs" file, so equal keys overwrite each other across
   * callers.
   */
  private val prefs: SharedPreferences = context.getSharedPreferences("AmaliaPrefs", Context.MODE_PRIVATE)
  public val gson: Gson by lazy { GsonBuilder().create() }

  /** Gets boolean value */
  public fun getBoolean(key: String, defaultValue: Boolean): Boolean =
    prefs.getBoolean(key, defaultValue)

  /** Gets float value */
  public fun getFloat(key: String, defValue: Float): Float =
    prefs.getFloat(key, defValue)

  /** Gets string value */
  public fun getString(key: String, defValue: String = ""): String? =
    prefs.getString(key, defValue)

  /** Save string value safely */
  public fun setString(key: String, value: String) {
    // apply() writes to disk asynchronously; a read right after sees the in-memory value.
    prefs.edit()?.putString(key, value)?.apply()
  }

  /** Save float value safely */
  public fun setFloat(key: String, value: Float) {
    prefs.edit()?.putFloat(key, value)?.apply()
  }

  /** Serialize object as JSON and store it */
  public fun setObject(key: String, value: Any?) {
    // A null value is serialized by Gson as the text "null", not removed from storage.
    val json = gson.toJson(value)
    // The key gets a "_json" suffix, so reading it back needs the same suffixed key;
    // setObject("user", x) stores under "user_json".
    setString("${key}_json", json)
  }

}
