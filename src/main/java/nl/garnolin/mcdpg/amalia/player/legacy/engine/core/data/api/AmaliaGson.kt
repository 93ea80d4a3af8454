package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object AmaliaGson {
    /**
     * Built on first use and shared by all callers, with default Gson settings.
     */
    val gson: Gson by lazy { GsonBuilder().create() }
}
