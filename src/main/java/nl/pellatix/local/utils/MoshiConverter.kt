package nl.pellatix.local.utils

import com.michaelflisar.materialpreferences.core.SettingsConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.lang.reflect.Type

/**
 * This converter is based upon the moshi library.
 */
internal class MoshiConverter<T>(
    type: Type,
    private val defaultValue: T
) : SettingsConverter<T, String> {
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    private val jsonAdapter = moshi.adapter<T>(type)

    override fun from(data: String): T {
        return try {
            // A JSON null literal and malformed or mismatched data both fall back to defaultValue.
            // A corrupt stored setting therefore never breaks reading.
            jsonAdapter.fromJson(data) ?: defaultValue
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    override fun to(data: T): String {
        return jsonAdapter.toJson(data)
    }
}
