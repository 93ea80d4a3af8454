package be.pellatix.advertising.banner.config

import android.content.Context
import androidx.annotation.WorkerThread
import be.pellatix.advertising.banner.base.warn
import java.io.File
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json
) {

    /**
     * Runs blocking asset and file reads, so it must stay off the main thread.
     */
    @WorkerThread
    fun readShippedConfig(): InitConfig? {
        try {
            // Each platform profile ships its own default under assets/<profileName>/default.json.
            // A missing asset or malformed JSON returns null; other exceptions reach the caller.
            context.assets.open("${platform.profileName}/default.json")
                .reader()
                .use { it.readText() }
                .let { json.decodeFromString(InitConfigModel.serializer(), it) }
                .let { return it.initConfig }
        } catch (e: IOException) {
            warn("Couldn't read init config from assets", e)
            return null
        } catch (e: SerializationException) {
            warn("Serialization exception: $e", e)
            return null
        }
    }

    @WorkerThread
    fun readFromCache(): InitConfig? {
        val cacheDir = File(
            context.cacheDir.path + "/advertisingsdk/init_config/",
            "${platform.profileName}.json"
        )
        try {
            // A file that is missing or unreadable makes canRead false, so an empty cache returns
            // null without throwing.
            if (!cacheDir.canRead()) return null
            cacheDir
                .inputStream()
                .reader()
                .use { it.readText() }
                .let { json.decodeFromString(InitConfigModel.serializer(), it) }
                .let { return it.initConfig }
        } catch (e: IOException) {
            warn("Couldn't read init config from cache", e)
            return null
        } catch (e: SerializationException) {
            warn("Serialization exception: $e", e)
            return null
        }
    }

    @WorkerThread
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        val cacheFolder = File(context.cacheDir, "advertisingsdk/init_config/")
        // The mkdirs result is ignored. If it fails, the canWrite check below returns early.
        if (!cacheFolder.exists()) cacheFolder.mkdirs()
        val cacheFile = File(cacheFolder, "${platform.profileName}.json")
        try {
            if (!cacheFolder.canWrite()) {
                warn("Couldn't write file init config in App cache directory")
                return
            }

            if (!cacheFile.exists()) cacheFile.createNewFile()
            if (!cacheFile.canWrite()) {
                warn("Couldn't write file init config in cache")
                return
            }

            // outputStream truncates, so a new config replaces the previous one completely.
            cacheFile.outputStream().writer()
                .use { it.write(json.encodeToString(initConfigModel)) }
        } catch (e: IOException) {
            warn("Couldn't put init config in cache", e)
        } catch (e: SerializationException) {
            warn("Serialization exception: $e", e)
        }
    }

    @WorkerThread
    fun clearCache(context: Context) {
        // Deletes the cached files of every platform profile, not only this instance's.
        File(context.cacheDir, "advertisingsdk/init_config/").deleteRecursively()
    }
}
