package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import androidx.annotation.Keep

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.usecase as resolvedUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype.ContentType

/**
 * An implementation of [Emittable], [Serializable], this is the basis of and can be combined with the
 * types created in this package
 *
 * @param type defines what kind of media source this is
 * @param contentType defines what kind of content this source contains
 */
@Keep
sealed class AmaliaMediaSource(
    type: String = TYPE_UNDEFINED,
    contentType: ContentType
) : Serializable, Emittable {

    /**
     * Defines what kind of media source this is
     * You can use a pre defined type or define your own when required
     */
    open var type = type

    /**
     * Defines what kind of content this source contains
     */
    var contentType: ContentType = contentType

    /**
     * Defaults to true for every source unless it is changed or copied over by withBase.
     */
    var chunkless: Boolean = true

    var playbackOptions: PlaybackOptions = PlaybackOptions()

    open var controlOptions: ControlOptions = ControlOptions()

    @Suppress("VariableNaming")
    var usecase: PlayerUsecase? = null
    var extra: MediaSourceExtra? = null

    /**
     * Identifier that uniquely identifies this source
     */
    @get:Keep
    abstract val uniqueIdentifier: String

    // region api
    override fun toMap(): HashMap<String, Any?> {
        // The extra key is present only when extra is set and its map is non-null, so readers must
        // treat it as optional.
        return hashMapOf<String, Any?>(
            KEY_TYPE to type,
            KEY_USECASE to resolvedUsecase.toMap(),
            KEY_PLAYBACK_OPTIONS to playbackOptions.toMap(),
            KEY_CONTROL_OPTIONS to controlOptions.toMap()
        ).apply {
            extra?.toMap()?.let { extraMap -> put(KEY_EXTRA, extraMap) }
        }
    }
    // endregion

    fun <T : AmaliaMediaSource> withBase(base: T): T {
        // Only shared settings are copied, and by reference, so both sources then share the same
        // options and extra objects. Type, contentType and identifiers stay as they are.
        chunkless = base.chunkless
        playbackOptions = base.playbackOptions
        controlOptions = base.controlOptions
        usecase = base.usecase
        extra = base.extra
        // This is an unchecked cast; the call assumes this source is already of type T.
        return this as T
    }

    /**
     * Creates the extra object on first use, so the update block always runs against a non-null
     * receiver.
     */
    fun updateExtra(update: (MediaSourceExtra) -> Unit) {
        if (extra == null) {
            extra = MediaSourceExtra()
        }
        extra?.let(update)
    }

    companion object {
        const val KEY_USECASE = "usecase"
        const val KEY_TYPE = "type"
        const val KEY_PLAYBACK_OPTIONS = "playbackOptions"
        const val KEY_CONTROL_OPTIONS = "controlOptions"
        const val KEY_EXTRA = "extra"
        const val TYPE_UNDEFINED = "undefined"
    }
}
