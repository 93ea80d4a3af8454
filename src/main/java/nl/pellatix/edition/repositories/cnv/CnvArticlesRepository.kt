package nl.pellatix.edition.repositories.cnv

import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle

@Singleton
class CnvArticlesRepository @Inject constructor(
    private val jsonAdapter: JsonAdapter<ArticleDataBundle>,
    private val fileDataSource: FileDataSource,
) {
    private var allArticles: ArticleDataBundle? = null

    /**
     * Once a bundle has been read or stored, later calls return that in-memory copy without
     * touching the file, whatever path is passed.
     */
    suspend fun fetchAllArticles(path: String): ResultOf<ArticleDataBundle, DomainError> {
        val allArticles = allArticles
        if (allArticles != null) {
            return ResultOf.Success(allArticles)
        }
        return withContext(Dispatchers.IO) {
            runCatching {
                val fileContent = fileDataSource.read(path)
                // A null result from the adapter, such as for a literal JSON null, is turned into
                // a JsonDataException so it takes the same error path as malformed JSON.
                jsonAdapter.fromJson(fileContent) ?: throw JsonDataException("Invalid JSON structure")
            }.onFailure {
                // Returns early from withContext, so the getOrThrow below only runs on success.
                return@withContext onStoredArticlesReadError(it, path)
            }.onSuccess {
                this@CnvArticlesRepository.allArticles = it
            }.map { ResultOf.Success(it) }.getOrThrow()
        }
    }

    private fun onStoredArticlesReadError(
        e: Throwable,
        path: String
    ): ResultOf<ArticleDataBundle, DomainError> {
        return when (e) {
            is JsonDataException, is IOException -> {
                Tolbaaken.logWarn("Exception while trying to read stored articles", e)
                ResultOf.Error(GeneralDomainError.Other)
            }

            is ClassCastException -> {
                Tolbaaken.logWarn(
                    "Exception while trying to read stored articles, file does not match data model.",
                    e
                )
                // Only a mismatch with the data model drops the cached bundle and deletes the
                // file; JSON or IO errors leave the file in place.
                clearAllStoredArticles(File(path))
                ResultOf.Error(GeneralDomainError.Other)
            }

            else -> throw e
        }
    }

    /**
     * The in-memory copy is replaced only after the write succeeds; failures are logged and
     * swallowed.
     */
    fun storeArticles(articleDataBundle: ArticleDataBundle) {
        runCatching {
            val json = jsonAdapter.toJson(articleDataBundle)
            fileDataSource.write(fileName, json)
        }.onSuccess {
            allArticles = articleDataBundle
        }.onFailure { e ->
            Tolbaaken.logWarn("Exception while trying to store articles", e)
        }
    }

    private fun clearAllStoredArticles(file: File) {
        allArticles = null
        if (file.exists()) {
            file.delete()
        }
    }

    companion object {
        private const val fileName = "articleDataBundle.json"
    }
}
