package nl.pellatix.domain.cnv.pdf.data.enity

import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.File

/**
 * @constructor This class stores the details of the PDF.
 * @param publicationDateString [String]
 * @param publicationCode [String]
 * @param fileLocation [File] referring to where the content was written.
 * @param articleBundleFile [File] an article bundle file.
 * @param publicationId [String]
 * @param s3Reference [String] - the reference of the file
 * @param apiVersionString [String] - string in major.minor structure, i.e. "3.2" or "4.1"
 */
@JsonClass(generateAdapter = true)
data class PdfReference(
    @Json(name = "publicationDate") val publicationDateString: String,
    @Json(name = "publicationCode") val publicationCode: String,
    @Transient private val fileLocation: File? = null,
    @Transient private val articleBundleFile: File? = null,
    @Json(name = "id") val publicationId: String,
    @Json(name = "s3Reference") val s3Reference: String,
    @Json(name = "apiVersion") val apiVersionString: String
) {
    /**
     * @property publicationDate [PublicationDate] connects with the [publicationDateString]
     */
    val publicationDate = createPublicationDate(publicationDateString)

    /**
     * @property apiVersion [ServerApiVersion] parsed from the [apiVersionString]
     */
    val apiVersion = deserializeFromString(apiVersionString)

    /**
     * @param stringDate format yyyy-MM-dd
     * @return [PublicationDate]
     */
    private fun createPublicationDate(stringDate: String): PublicationDate {
        // Splits on dashes without checking the format, so "2021-03-07" gives 2021, 3, 7; a value
        // with only one dash reads the same middle and last part as month and day.
        return try {
            val year = stringDate.substringBefore("-").toInt()
            val month = stringDate.substringAfter("-").substringBefore("-").toInt()
            val day = stringDate.substringAfterLast("-").toInt()
            PublicationDate(year, month, day)
        } catch (e: NumberFormatException) {
            Tolbaaken.error(e.message, e)
            PublicationDate(0, 0, 0)
        } catch (e: IllegalArgumentException) {
            Tolbaaken.error(e.message, e)
            PublicationDate(0, 0, 0)
        }
    }

    /**
     * @param jsonString in major.minor format
     * @return [ServerApiVersion]
     */
    private fun deserializeFromString(jsonString: String): ServerApiVersion {
        return try {
            // "3.2" gives major 3 and minor 2; "4" has no dot, so both parts read as 4.
            val major = jsonString.substringBefore(".").toInt()
            val minorRaw = jsonString.substringAfterLast(".")
            // The text after the last dot never holds a dot, so this prefix removal leaves it
            // unchanged.
            val minorIntString = if (minorRaw.length > 1) minorRaw.removePrefix(".") else minorRaw
            ServerApiVersion(major, minorIntString.toInt())
        } catch (e: NumberFormatException) {
            // Unparseable versions become 0.0 rather than throwing, so comparisons against real
            // versions treat them as oldest.
            Tolbaaken.error(e.message, e)
            ServerApiVersion(0, 0)
        }
    }
}
