/*
 * Loads the init config from two places: the copy shipped in the assets, and the last fetched copy
 * in the cache directory. Both are read through read, which turns I/O failures into
 * UnreadableInitConfig and JSON failures into UnparsableInitConfig for the listener, and then
 * returns null. putInCache writes a model into the cache file, and clearCache deletes the whole
 * cache folder.
 */
package be.pellatix.tracking.config

import android.content.Context
import androidx.annotation.WorkerThread
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingResponse
import java.io.File
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Reads the config shipped in the assets under <profileName>/tracking.json, and keeps the last
 * fetched one in the app's cache directory. Read and parse failures go to the listener.
 */
internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val responseListener: TrackingResponseListener?,
    private val json: Json,
) {
    /**
     * The path is built again on each access; for the profile name "x" it is
     * cacheDir/trackingsdk/init_config/x.json.
     */
    private val cacheFile get() = File(File(context.cacheDir, CACHE_FOLDER), "${platform.profileName}.json")

    @WorkerThread
    fun readShippedConfig(): InitConfig? =
        read("shipped") { context.assets.open("${platform.profileName}/tracking.json").reader().use { it.readText() } }

    @WorkerThread
    fun readFromCache(): InitConfig? {
        // A missing or unreadable file returns null without sending an event to the listener.
        if (!cacheFile.canRead()) return null
        return read("cached") { cacheFile.readText() }
    }

    @WorkerThread
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        // The model is written with the same Json instance that read uses to parse it, so a
        // written file parses the same way when it is read back.
        try {
            val folder = File(context.cacheDir, CACHE_FOLDER)
            // The folder is created if it does not exist; the file itself is created or
            // overwritten by writeText.
            folder.mkdirs()
            File(folder, "${platform.profileName}.json").writeText(json.encodeToString(InitConfigModel.serializer(), initConfigModel))
        } catch (e: IOException) {
            // A failed write is sent to the listener as an unreadable config, marked with
            // "(writing the cache)".
            responseListener?.onEvent(TrackingResponse.Failure.UnreadableInitConfig("(writing the cache)", e))
        }
    }

    @WorkerThread
    fun clearCache() {
        // This removes the folder and every profile's cached file in it.
        File(context.cacheDir, CACHE_FOLDER).deleteRecursively()
    }

    /**
     * The label in the source, such as "(shipped)" or "(cached)", lets the listener tell the two
     * copies apart in a failure.
     */
    private fun read(source: String, readText: () -> String): InitConfig? {
        val text = try {
            readText()
        } catch (e: IOException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnreadableInitConfig("($source)", e))
            return null
        }
        return try {
            json.decodeFromString(InitConfigModel.serializer(), text).initConfig
        } catch (e: SerializationException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnparsableInitConfig("($source)", e))
            null
        }
    }

    private companion object {
        const val CACHE_FOLDER = "trackingsdk/init_config"
    }
}
