package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype

import java.io.Serializable

/**
 * What kind of content a media source holds; [type] is the name used in tracking.
 */
sealed class ContentType(val type: String) : Serializable

class Video : ContentType("video")

class Audio : ContentType("audio")
