package nl.pellatix.edition.article.domain.usecase

import javax.inject.Inject

import nl.pellatix.network.url.HomeBaseUrl

import okhttp3.HttpUrl

class PrependHomeToUrlUseCase @Inject constructor(
    @HomeBaseUrl private val baseUrl: HttpUrl
) {
    operator fun invoke(url: String): String {
        return "${baseUrl.toString().removeSuffix("/")}/${url.removePrefix("/")}"
    }

    companion object
}
