package nl.pellatix.domain.cnv.pdf.data.enity

/**
 * A server API version as major.minor; 0.0 stands for a version that could not be read.
 */
data class ServerApiVersion(
    val major: Int,
    val minor: Int,
)
