/*
 * Keeps the classic newspaper text size index in SharedPreferences under a single key.
 */
package nl.pellatix.edition.repositories.cnv

import android.content.SharedPreferences

internal class CnvRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
) : CnvRepository {

    /**
     * Index 4, the unscaled size, until the reader picks another.
     */
    override fun getTextSizeScaleFactor(): Int = sharedPreferences.getInt(KEY_TEXT_SIZE_SCALE_FACTOR, 4)

    /**
     * apply writes asynchronously. The index is stored as given, with no range check.
     */
    override fun setTextSizeScaleFactor(textSizeScaleFactorIndex: Int) {
        sharedPreferences.edit().putInt(KEY_TEXT_SIZE_SCALE_FACTOR, textSizeScaleFactorIndex).apply()
    }

    private companion object {
        const val KEY_TEXT_SIZE_SCALE_FACTOR = "cnv_text_size_scale_factor"
    }
}
