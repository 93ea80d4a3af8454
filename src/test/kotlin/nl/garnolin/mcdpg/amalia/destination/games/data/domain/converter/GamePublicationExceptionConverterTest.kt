/*
 * Checks how GamePublicationExceptionConverter turns errors for a publication id into game
 * exceptions. A 410 whose body carries a dialog becomes Gone with that dialog, while a 404, or a
 * 410 without a body, becomes NotFound. Every other error, HTTP or not, comes back as the very
 * same instance. The converter is built from the BFF typed-error converter, which uses the SDK's
 * Json, and from the gone-exception converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GamePublicationExceptionConverterTest {

    private val converter = GamePublicationExceptionConverter(
        AmaliaBffResponseHttpErrorTypedConverter(AmaliaBffNetworkClientJsonProvider()),
        GamePublicationGoneExceptionConverter(),
    )

    @Test
    fun aGonePublicationCarriesTheDialogOfTheErrorBody() {
        // The body has an "extra" key that DialogData lacks, so reading the dialog must not fail
        // on unknown keys.
        val body = Json.parseToJsonElement(
            """{"dialog":{"title":"Weg","message":"Dit spel is er niet meer","cta":"Sluiten"},"extra":1}""",
        )

        val error = converter.from("p1", AmaliaBffResponseHttpError.BodyResult(410, "gone", body))

        // This cast fails the test with a ClassCastException if the error did not become a Gone
        // exception; after it, the Gone fields can be read.
        error as AmaliaGamePublicationGoneException
        assertEquals("p1", error.publicationId)
        assertEquals(AmaliaGamePublicationGoneException.DialogData("Weg", "Dit spel is er niet meer", "Sluiten"), error.dialogData)
    }

    @Test
    fun notFoundAndAGoneWithoutReadableBodyBecomeNotFound() {
        val notFound = converter.from("p2", AmaliaBffResponseHttpError.Generic(404, "not found"))
        val goneWithoutBody = converter.from("p3", AmaliaBffResponseHttpError.Generic(410, "gone"))

        assertTrue(notFound is AmaliaGamePublicationNotFoundException)
        // A 410 passed as Generic has no body to read, so it falls back to NotFound and keeps the
        // publication id "p3".
        assertEquals("p3", (goneWithoutBody as AmaliaGamePublicationNotFoundException).publicationId)
    }

    @Test
    fun otherErrorsPassThrough() {
        val serverError = AmaliaBffResponseHttpError.Generic(500, "boom")
        val io = java.io.IOException("offline")

        // assertSame requires that both the 500 error and the IOException are returned as they
        // are, not wrapped or rebuilt.
        assertSame(serverError, converter.from("p4", serverError))
        assertSame(io, converter.from("p4", io))
    }
}
