package nl.garnolin.mcdpg.amalia.monitoring.impl

import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/**
 * Implements every Monitor call but emits nothing, so it can stand in where monitoring must not
 * produce output.
 */
public class LogMonitor : Monitor {
    override fun addOthers(category: String, map: Map<String, Any>) {
        log("addOthers", mapOf("map" to map.toString()))
    }

    override fun startSession() {
        log("startSession")
    }

    override fun sendException(throwable: Throwable) {
        log("sendException", mapOf("throwable" to throwable.toString()))
    }

    override fun startMeasurement(key: String, transaction: String, task: String) {
        log("startMeasurement", mapOf("key" to key, "transaction" to transaction, "task" to task))
    }

    override fun endMeasurement(key: String, transaction: String, status: EventStatus?, throwable: Throwable?) {
        log(
            "startMeasurement",
            mapOf("key" to key, "transaction" to transaction, "status" to (status?.toString() ?: ""), "throwable" to throwable.toString()),
        )
    }

    /**
     * All calls build their string fields before reaching here. A null status becomes an empty
     * string, and a null throwable becomes "null".
     */
    private fun log(methodName: String, fields: Map<String, String> = emptyMap()) {
        // NoOp
    }

    public companion object
}
