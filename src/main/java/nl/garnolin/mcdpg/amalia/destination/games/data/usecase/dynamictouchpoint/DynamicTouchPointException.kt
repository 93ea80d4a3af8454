package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import dev.drewhamilton.poko.Poko
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition

/**
 * Used as reported throwables, not thrown; message and cause are overridden so subclasses can
 * supply them.
 */
public sealed class DynamicTouchPointException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : IllegalStateException(message, cause) {

    /**
     * Poko derives equals, hashCode and toString from the constructor properties.
     */
    @Poko
    public class LoadFailure(
        override val cause: Throwable
    ) : DynamicTouchPointException(message = "Loading failed", cause = cause)

    @Poko
    public class NotFound(
        private val position: DynamicTouchPointPosition
    ) : DynamicTouchPointException(message = "position=$position not found in DynamicTouchPoints")
}
