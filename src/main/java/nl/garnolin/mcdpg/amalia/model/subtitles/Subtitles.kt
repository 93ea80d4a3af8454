package nl.garnolin.mcdpg.amalia.model.subtitles

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Emittable

@Serializable
class Subtitles : HashMap<String, String>(), Emittable {

    override fun toMap(): HashMap<String, Any?> {
        // The cast only widens the value type. Reads still yield strings, so it holds while all
        // values stay strings.
        @Suppress("UNCHECKED_CAST")
        return this as HashMap<String, Any?>
    }
}
