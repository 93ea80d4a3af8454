package nl.pellatix.edition.repositories.cnv

/**
 * The reader's chosen text size for classic newspaper articles, as an index into the scale factors.
 */
interface CnvRepository {
    fun getTextSizeScaleFactor(): Int

    fun setTextSizeScaleFactor(textSizeScaleFactorIndex: Int)
}
