package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Clips
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service for Omny Studio.
 */
interface OmnyStudioApi {
    /**
     * /orgs/{org}/clips/{clipId}: the details of one clip of an organisation.
     */
    @GET("orgs/{org}/clips/{clipId}")
    fun getClipsDetails(
        @Path("org") org: String,
        @Path("clipId") clipId: String,
    ): Call<Clip>

    /**
     * /orgs/{org}/playlists/{playlistId}/clips: the clips of a playlist of an organisation.
     */
    @GET("orgs/{org}/playlists/{playlistId}/clips")
    fun getPlaylistClips(
        @Path("org") org: String,
        @Path("playlistId") playlistId: String,
    ): Call<Clips>
}
