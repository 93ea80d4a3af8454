/*
 * Checks how ExternalContentResolveUseCase picks a url for web content. An ordinary link goes to
 * the credentialed content repository, whose fake records it and returns a url on a login host. A
 * link already on the credentialed content path comes back unchanged without touching the
 * repository. Redirect handlers are kept per page key until they are cleaned.
 */
package nl.pellatix.edition.component.web.domain

import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.component.web.data.WebContentIntegrationRepositoryImpl
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase.Companion.isCredentialContent
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ExternalContentResolveUseCaseTest {
    /**
     * Originals handed to the repository, in order; an empty list means the use case did not call
     * it.
     */
    private val resolved = mutableListOf<String>()
    private val credentialedContentRepository = object : CredentialedContentRepository {
        override suspend fun asCredentialedContentUrl(original: String): HttpUrl {
            resolved += original
            // The original is appended without encoding; the tests read only the host of this url.
            return "https://login.example.test/credentialed-content?originurl=$original".toHttpUrl()
        }

        override suspend fun extraHeaders(): Map<String, String> = emptyMap()
    }
    private val useCase = ExternalContentResolveUseCase(credentialedContentRepository, WebContentIntegrationRepositoryImpl())

    @Test
    fun anExternalLinkIsOpenedThroughTheCredentialedContentFlow() = runBlocking {
        val result = useCase.execute("https://www.example.test/dossier/x")

        assertEquals(listOf("https://www.example.test/dossier/x"), resolved)
        assertEquals("login.example.test", (result as ResultOf.Success).value.host)
    }

    @Test
    fun aCredentialedLinkIsUsedAsItIs() = runBlocking {
        val result = useCase.execute("https://login.example.test/credentialed-content/page")

        assertTrue(resolved.isEmpty())
        assertEquals("https://login.example.test/credentialed-content/page", (result as ResultOf.Success).value.toString())
        // Detection goes by the path: the same words in the query string do not count.
        assertTrue("https://x.test/credentialed-content/a".isCredentialContent())
        assertFalse("https://x.test/a?credentialed-content".isCredentialContent())
    }

    @Test
    fun redirectsGoToTheHandlerOfTheirPageUntilItIsCleaned() {
        // The handler returns true only for urls ending in /done.
        useCase.onRedirectHandler("page") { it.endsWith("/done") }

        assertTrue(useCase.onRedirect("page", "https://x.test/done"))
        // A page key without a registered handler gets false.
        assertFalse(useCase.onRedirect("other", "https://x.test/done"))
        useCase.cleanRedirectHandler("page")
        assertFalse(useCase.onRedirect("page", "https://x.test/done"))
    }
}
