package nl.garnolin.mcdpg.amalia.common.data.deviceid

import java.util.UUID

public class AmaliaDeviceIdGenerator {
    /**
     * Each call returns a fresh random version 4 UUID string, so callers must persist it to keep a
     * stable id.
     */
    public fun generateNewDeviceId(): String = UUID.randomUUID().toString()
}
