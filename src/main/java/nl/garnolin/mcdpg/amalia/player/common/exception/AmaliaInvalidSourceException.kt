package nl.garnolin.mcdpg.amalia.player.common.exception

import java.util.HashMap
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

internal class AmaliaInvalidSourceException(private val trigger: Exception? = null) : AmaliaException(
    exceptionName = "AmaliaInvalidSourceException",
    errorCode = ERROR_CODE_AMALIA_INTERNAL,
    isFatal = true
) {
    /**
     * Adds the trigger's localized message under "trigger" only when both the trigger and its
     * message are non-null; otherwise the base map is returned unchanged.
     */
    override fun toMap(): HashMap<String, Any> {
        val map = super.toMap()
        trigger?.localizedMessage?.let { map["trigger"] = it }
        return map
    }
}
