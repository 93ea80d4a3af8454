package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

public val AmaliaProgress?.positionOrNull: Long?
    get() = (this as? AmaliaProgress.Finite)?.position

public val AmaliaProgress?.durationOrNull: Long?
    get() = (this as? AmaliaProgress.Finite)?.duration

public val AmaliaProgress.fraction: Float
    get() = (this as? AmaliaProgress.Finite)?.let {
        // Example: 15000 of 60000 gives 0.25. A zero duration gives NaN or infinity, not 0.
        it.position.toFloat() / it.duration
    } ?: 0f

@JvmName("positionOrNullOf")
public fun AmaliaProgress.getPositionOrNull(): Long? = positionOrNull

@JvmName("durationOrNullOf")
public fun AmaliaProgress.getDurationOrNull(): Long? = durationOrNull
