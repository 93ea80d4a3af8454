package com.pellatix.temptationsdk.data.model

/**
 * A template built into a view, ready for the host to show at its [position].
 */
sealed class PayWall(
    val position: Position,
    val view: TemptationView,
    val scrollable: Boolean,
)
