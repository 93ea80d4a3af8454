package nl.pellatix.edition.ui

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object DataBindingAdapters {
    /**
     * Sets the activity's content view from the layout on first access and returns its binding.
     */
    fun <T : ViewDataBinding> binding(activity: Activity, @LayoutRes layoutId: Int): Lazy<T> =
        lazy { DataBindingUtil.setContentView<T>(activity, layoutId) }
}
