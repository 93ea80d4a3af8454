package nl.garnolin.mcdpg.amalia.model

import android.net.Uri
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable

/**
 * Data class which descripts an Image.
 *
 * @property alt Alternative text for an image.
 * @property src Relative path of the image.
 * @property baseUrl Base url of the image.
 * @property params Additional params which need to be addeded to the request url.
 */
@Serializable
data class Image(
    val alt: String = "",
    val src: String? = "",
    val baseUrl: String = "",
    val params: Map<String, String> = mapOf(),
) : java.io.Serializable, Emittable {

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "alt" to alt,
            "baseUrl" to baseUrl,
            "params" to params,
            "src" to src
        )
    }

    override fun toString(): String {
        return "Image(alt= '$alt', src='$src', baseUrl='$baseUrl', params=$params)"
    }

    /**
     * An enum which specifies the supported densities.
     *
     * @property dpr The image density.
     */
    enum class Density(val dpr: Int) {
        LOW(1),
        MEDIUM(2),
        HIGH(3);
    }

    fun buildUrl(width: Int? = null, density: Density? = null): String {
        // Height stays null, so only the rounded width is sent, or the default width when width is
        // also null.
        return buildUrl(width, null, density)
    }

    /**
     * A function which creates a url for an image.
     *
     * @param width The desiredWidth.
     * @param height The desiredHeight
     * @param density The desiredDensity.
     *
     * @return the newly created url.
     */
    fun buildUrl(width: Int? = null, height: Int? = null, density: Density? = null): String {
        return createUrl { builder ->
            appendDensity(builder, density)
            appendDimensions(builder, width, height)
        }
    }

    /**
     * A function which creates an url to an image.
     *
     * @param function: A lambda wich takes a builder and can modify it.
     *
     * @return the newly created url.
     */
    private fun createUrl(function: (Uri.Builder) -> Unit): String {
        // Any failure while parsing or building yields an empty string instead of throwing.
        return try {
            val uriBuilder = Uri
                .parse(baseUrl)
                .buildUpon()

            // Params go in first, so they precede dpr, h and w in the query; apply mutates the
            // same builder that is built below.
            appendParams(uriBuilder).apply {
                function(this)
            }

            uriBuilder.build().toString()
        } catch (throwable: Throwable) {
            ""
        }
    }

    /**
     * A function which will append additional parameters to the builder.
     *
     * @param builder: a builder object.
     */
    private fun appendParams(builder: Uri.Builder): Uri.Builder {
        // Each entry becomes one query parameter in map iteration order; names are not checked
        // against dpr, h or w.
        params.forEach { (name, value) -> builder.appendQueryParameter(name, value) }

        return builder
    }

    /**
     * A function which will append a density to the builder.
     *
     * @param builder: a builder object.
     * @param density: the target Density.
     */
    private fun appendDensity(builder: Uri.Builder, density: Density?) = density?.let {
        // The dpr value (1, 2 or 3) is sent, not the ordinal.
        builder.appendQueryParameter("dpr", it.dpr.toString())
    }

    /**
     * A function which will append dimensions to the builder.
     *
     * @param builder: a builder object.
     * @param w: The desired width.
     * @param h: The desired height.
     */
    private fun appendDimensions(builder: Uri.Builder, w: Int?, h: Int?): Uri.Builder {
        // height
        val actualHeight = h?.let { getPreferredSize(it) }
        // Height is appended before width, so the query reads h then w.
        actualHeight?.let { builder.appendQueryParameter("h", actualHeight.toString()) }

        // width
        val actualWidth = w?.let { getPreferredSize(it) }
        actualWidth?.let { builder.appendQueryParameter("w", actualWidth.toString()) }

        // if both width and height are null we will add width with predefined size
        if (actualWidth == null && actualHeight == null) {
            // With neither dimension given, the request still carries w=720.
            builder.appendQueryParameter("w", DEFAULT_WIDTH.toString())
        }
        return builder
    }

    /**
     * A function which calculates a proper dimension of the desired size,
     * rounded up to the next step.
     *
     * @param desiredSize: The desired size, either the desired width or desired height.
     */
    private fun getPreferredSize(desiredSize: Int): Int {
        // Rounds up to the next multiple of STEP_SIZE and always adds a full step: 250 gives 300,
        // 300 gives 400, 0 gives 100.
        return (floor(desiredSize / STEP_SIZE) * STEP_SIZE + STEP_SIZE).roundToInt()
    }

    companion object {
        private const val DEFAULT_WIDTH = 720
        private const val STEP_SIZE = 100f
    }
}
