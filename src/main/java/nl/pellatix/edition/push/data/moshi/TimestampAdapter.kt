package nl.pellatix.edition.push.data.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Calendar
import java.util.Date

class TimestampAdapter : JsonAdapter<Date>() {

    override fun fromJson(reader: JsonReader?): Date? {
        if (reader != null) {
            // It expects epoch milliseconds as a JSON number. A string or null here throws.
            val timeInMillis = reader.nextLong()
            return Calendar.getInstance().apply {
                setTimeInMillis(timeInMillis)
            }.time
        }
        return null
    }

    override fun toJson(writer: JsonWriter?, value: Date?) {
        if (writer != null) {
            // A null Date is written as JSON null.
            writer.value(value?.time)
        }
    }
}
