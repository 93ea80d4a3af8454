package nl.garnolin.mcdpg.amalia.monitoring.generic

public interface EventStatus {
    public enum class Type : EventStatus {
        Ok,
        ErrorInternal,
        ErrorUnknown,
    }

    /**
     * Carries an HTTP status code together with a fallback EventStatus.
     */
    public class HttpCode(private val code: Int, private val default: EventStatus) : EventStatus
}
