package be.pellatix.tracking.base.device

class SystemWrapper {
    /**
     * Null when the JVM property http.agent is not set.
     */
    val userAgent : String? = System.getProperty("http.agent")
}
