package nl.garnolin.mcdpg.amalia.monitoring.generic

public interface Monitor {
    public fun startSession()

    /**
     * endMeasurement takes the same key and transaction pair; task is "task" when omitted.
     */
    public fun startMeasurement(
        key: String,
        transaction: String,
        task: String = "task",
    )

    public fun endMeasurement(key: String, transaction: String, status: EventStatus?, throwable: Throwable? = null)

    public fun sendException(throwable: Throwable)

    public fun addOthers(category: String, map: Map<String, Any>)
}
