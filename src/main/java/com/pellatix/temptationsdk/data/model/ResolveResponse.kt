package com.pellatix.temptationsdk.data.model

/**
 * The pay walls resolved for a request, built into views, with the response they came from.
 */
class ResolveResponse(
    val reducedContent: Boolean,
    val trackingId: Tracking,
    val payWalls: List<PayWall>,
    val rawResponse: TemplatesResponseRaw,
    val auth: String,
)
