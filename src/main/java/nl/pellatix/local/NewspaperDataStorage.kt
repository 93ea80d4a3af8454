package nl.pellatix.local

import android.content.Context
import android.net.Uri

import com.q42.tolbaaken.Tolbaaken

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import nl.pellatix.data.base.LocalDataError
import nl.pellatix.domain.base.ResultOf

class NewspaperDataStorage @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    @Suppress("ReturnCount")
    @Throws(IOException::class)
    fun getNewspaperJsonString(newspaperId: String): ResultOf<String, LocalDataError> {
        val fileName = "${newspaperId}_publication.json"
        val jsonStr = readJsonFromAsset(fileName)
        // An empty asset counts as not found; a missing asset never gets here because
        // readJsonFromAsset rethrows.
        if (jsonStr.isNotEmpty()) {
            return ResultOf.Success(jsonStr)
        }
        return ResultOf.Error(LocalDataError.NotFoundException)
    }

    /**
     * Copies the PDF from the assets to the cache folder
     * and returns the Uri of the copied pdf.
     */
    @Suppress("ReturnCount")
    fun getNewspaperPdfUrl(newspaperId: String): ResultOf<Uri, LocalDataError> {
        val fileName = "$newspaperId.pdf"

        // Copy errors are only logged, so this always returns a File that may not exist.
        val tempFileAbsolutePath = copyAssetToTempFile(fileName)

        // A missing asset leaves the file absent or empty, so length 0 maps to NotFoundException;
        // a one-byte file is also treated as missing.
        if (tempFileAbsolutePath.length() > 1) {
            return ResultOf.Success(Uri.fromFile(tempFileAbsolutePath))
        } else {
            return ResultOf.Error(LocalDataError.NotFoundException)
        }
    }

    private fun copyAssetToTempFile(fileName: String): File {
        // Reuses the same cache path per id, so each call overwrites the earlier copy.
        val tempFile = File(context.cacheDir, fileName)

        try {
            context.assets.open(fileName).use { inputStream ->
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } catch (e: IOException) {
            Tolbaaken.error { "Error opening mockk file: ${e.message}" }
        }

        return tempFile
    }

    private fun readJsonFromAsset(fileName: String): String {
        try {
            context.assets.open(fileName).bufferedReader().use { reader ->
                return reader.readText()
            }
        } catch (e: IOException) {
            Tolbaaken.error { "Error reading asset file $fileName: ${e.message}" }
            // Rethrown with the file name so callers see which asset failed.
            throw IOException("Could not read asset file: $fileName", e)
        }
    }
}
