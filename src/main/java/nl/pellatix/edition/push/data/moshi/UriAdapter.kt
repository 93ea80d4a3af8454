package nl.pellatix.edition.push.data.moshi

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class UriAdapter : JsonAdapter<Uri?>() {
    /**
     * A JSON null value throws in nextString; parse itself does not validate the string.
     */
    override fun fromJson(reader: JsonReader?): Uri? = reader?.nextString()?.let(Uri::parse)
    override fun toJson(writer: JsonWriter?, value: Uri?) = writer?.value(value?.toString()).let { Unit }
}
