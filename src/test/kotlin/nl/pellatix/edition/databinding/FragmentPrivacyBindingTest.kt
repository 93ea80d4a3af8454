/*
 * Checks that the privacy layout gets its generated binding both when it is inflated through the
 * binding class and when a plainly inflated view is bound afterwards, with the loader view
 * reachable by its id.
 */
package nl.pellatix.edition.databinding

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentPrivacyBindingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun inflatingThePrivacyLayoutGoesThroughTheAppMapperAndBindsTheLoader() {
        val binding = FragmentPrivacyBinding.inflate(LayoutInflater.from(context), null, false)

        assertTrue(binding is FragmentPrivacyBindingImpl)
        assertEquals(R.id.prg_loader, binding.prgLoader.id)
        // The root view keeps a reference to its binding, so the lookup returns the same instance.
        assertSame(binding, DataBindingUtil.getBinding<FragmentPrivacyBinding>(binding.root))
    }

    @Test
    fun aPlainlyInflatedViewIsBoundByTheLayoutOfItsTag() {
        // Inflated without data binding; bind then finds the binding class from the layout tag on
        // the root view.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_privacy, null, false)

        val binding = DataBindingUtil.bind<FragmentPrivacyBinding>(view)

        assertTrue(binding is FragmentPrivacyBindingImpl)
    }
}
