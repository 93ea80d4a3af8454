/*
 * Checks that CnvPageRepositoryImpl writes a page to its cache directory only after a successful
 * download, using a JDK HttpServer whose response can be changed between calls. The first fetch
 * gets a 404 and must fail. After the response switches to 200 with a body, the same URL is
 * fetched again and the body ends up in the cache file.
 */
package nl.pellatix.edition.repositories.cnv

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.RepositoryResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A classic paper page is downloaded into the cache once, and only a whole, good answer is kept there. */
@RunWith(RobolectricTestRunner::class)
class CnvPageDownloadTest {
    /**
     * A new temporary directory for each test instance, deleted in stop.
     */
    private val cacheDir = Files.createTempDirectory("cnv").toFile()
    /**
     * Read by the handler on every request, so reassigning it changes what the next fetch
     * receives.
     */
    private var answer = 404 to "not found"
    /**
     * Bound to port 0 so the system chooses a free port; the URL reads the port back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (code, body) = answer
            val bytes = body.toByteArray()
            // The declared length is the body's byte count, so the client receives the full body
            // and nothing more.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        cacheDir.deleteRecursively()
    }

    @Test
    fun aPageTheServerFailedToGiveIsFetchedAgainTheNextTime() {
        // Dispatchers.Unconfined runs the repository's work on the thread calling runBlocking.
        val repository = CnvPageRepositoryImpl(cacheDir.path, Dispatchers.Unconfined)
        val url = "http://127.0.0.1:${server.address.port}/pages/p1.pdf"

        val failed = runBlocking { repository.fetchCnvPage(url) }
        assertTrue("$failed", failed is RepositoryResult.Failure)

        answer = 200 to "%PDF-1.4 page one"
        val fetched = runBlocking { repository.fetchCnvPage(url) }
        assertTrue("$fetched", fetched is RepositoryResult.Success)
        // The cache file is named after the URL's last path segment, "p1.pdf", and holds exactly
        // the body from the second response.
        assertEquals("%PDF-1.4 page one", File(cacheDir, "p1.pdf").readText())
    }
}
