/*
 * Inflates the paper article details layout through its generated binding and checks which
 * implementation class the current qualifiers select. It then sets the location and date text by
 * variable id and checks that the view shows it.
 */
package nl.pellatix.edition.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The paper article's location and date line, set on its binding by the variable's id, shows that text. */
@RunWith(RobolectricTestRunner::class)
class FragmentCnvArticleDetailsBindingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theLocationAndDateSetByItsIdShowInTheirView() = locationAndDateShow(FragmentCnvArticleDetailsBindingImpl::class.java)

    @Test
    @Config(qualifiers = "sw600dp")
    fun theLocationAndDateSetByItsIdShowInTheirViewOnATablet() = locationAndDateShow(FragmentCnvArticleDetailsBindingSw600dpImpl::class.java)

    private fun locationAndDateShow(variant: Class<*>) {
        val binding = FragmentCnvArticleDetailsBinding.inflate(LayoutInflater.from(context), null, false)

        // Fails if the qualifiers picked the other layout's binding.
        assertTrue(variant.isInstance(binding))
        // setVariable returns false when the id is not a variable of this binding, so this also
        // checks that the id matches.
        assertTrue(binding.setVariable(4, "Amsterdam, 14 december"))
        // Bindings are otherwise applied later, so executing them now lets the text be read at
        // once.
        binding.executePendingBindings()

        assertEquals("Amsterdam, 14 december", binding.textViewCnvArticleDetailsFragmentLocationDate.text.toString())
        assertEquals(View.VISIBLE, binding.textViewCnvArticleDetailsFragmentLocationDate.visibility)
    }
}
