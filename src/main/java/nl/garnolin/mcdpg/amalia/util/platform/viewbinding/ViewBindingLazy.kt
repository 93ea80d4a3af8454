package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

class ViewBindingLazy<VB : ViewBinding>(
    private val contextProducer: () -> Context,
    private val lifecycleProducer: () -> ViewBindingLifecycle,
    private val viewBindingProducer: (LayoutInflater) -> VB,
    private val onReleaseBinding: ((VB) -> Unit)?,
) : Lazy<VB> {

    private var binding: VB? = null

    override val value: VB
        get() {
            // The binding is created on first access and created again after a destroy listener
            // clears it.
            return binding ?: createViewBinding()
        }

    private fun createViewBinding(): VB {
        val viewBinding = viewBindingProducer(LayoutInflater.from(contextProducer()))
        binding = viewBinding
        // Each created binding registers its own destroy listener, so release runs once per
        // binding.
        lifecycleProducer().addOnDestroyListener {
            onReleaseBinding?.invoke(viewBinding)
            // Clearing the reference lets the next access inflate a new binding instead of reusing
            // views from a destroyed lifecycle.
            binding = null
        }
        return viewBinding
    }

    override fun isInitialized() = binding != null
}
