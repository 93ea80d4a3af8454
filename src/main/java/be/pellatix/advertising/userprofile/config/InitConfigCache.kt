package be.pellatix.advertising.userprofile.config

import android.content.Context
import androidx.annotation.WorkerThread
import be.pellatix.advertising.userprofile.base.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlin.text.Charsets.UTF_8
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds the init config bundled in assets and a cached copy per platform profile. Unknown JSON
 * keys are ignored.
 */
internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json = Json { ignoreUnknownKeys = true },
    private val logger: Logger = Logger
) {

    @WorkerThread
    fun readShippedConfig(): InitConfig? {
        return try {
            val rawString = context.assets.open(
                "userprofilesdk/${platform.profileName}/default.json"
            ).reader(UTF_8).use { it.readText() }
            json.decodeFromString<InitConfigModel>(rawString).initConfig
        } catch (ioException: IOException) {
            logger.w("Couldn't read init config from assets", ioException)
            null
        } catch (serializationException: SerializationException) {
            logger.w("Serialization exception: $serializationException", serializationException)
            null
        }
    }

    @WorkerThread
    fun readFromCache(): InitConfig? {
        // This is cacheDir/userprofilesdk/init_config/<profileName>.json, the same file putInCache
        // writes.
        val appCacheFile = File("${context.cacheDir.path}/$APP_CACHE_PATH", "${platform.profileName}$APP_CACHE_EXTENSION")
        return try {
            // A missing or unreadable file yields null without logging.
            if (appCacheFile.canRead()) {
                val rawString = InputStreamReader(FileInputStream(appCacheFile), UTF_8).use { it.readText() }
                json.decodeFromString<InitConfigModel>(rawString).initConfig
            } else {
                null
            }
        } catch (ioException: IOException) {
            logger.w("Couldn't read init config from cache", ioException)
            null
        } catch (serializationException: SerializationException) {
            logger.w("Serialization exception: $serializationException", serializationException)
            null
        }
    }

    @WorkerThread
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        val appCacheDir = File(context.cacheDir, APP_CACHE_PATH)
        if (!appCacheDir.exists()) {
            // The mkdirs result is unchecked. A failed create shows up as canWrite being false
            // below.
            appCacheDir.mkdirs()
        }
        val appCacheFile = File(appCacheDir, "${platform.profileName}$APP_CACHE_EXTENSION")

        try {
            if (appCacheDir.canWrite()) {
                if (!appCacheFile.exists()) {
                    appCacheFile.createNewFile()
                }
                if (appCacheFile.canWrite()) {
                    // FileOutputStream truncates, so each write replaces the whole file.
                    OutputStreamWriter(FileOutputStream(appCacheFile), UTF_8).use {
                        it.write(json.encodeToString(initConfigModel))
                    }
                } else {
                    logger.w("Couldn't write file init config in cache")
                }
            } else {
                logger.w("Couldn't write file init config in App cache directory")
            }
        } catch (ioException: IOException) {
            logger.w("Couldn't put init config in cache", ioException)
        } catch (serializationException: SerializationException) {
            logger.w("Serialization exception: $serializationException", serializationException)
        }
    }

    @WorkerThread
    fun clearCache(context: Context) {
        // Removes the cached configs of every platform, not only this one.
        File(context.cacheDir, APP_CACHE_PATH).deleteRecursively()
    }

    companion object {
        private const val APP_CACHE_PATH = "userprofilesdk/init_config/"
        private const val APP_CACHE_EXTENSION = ".json"
    }
}
