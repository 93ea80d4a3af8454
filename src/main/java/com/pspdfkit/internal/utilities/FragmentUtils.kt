package com.pspdfkit.internal.utilities

import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pspdfkit.internal.utilities.threading.requireMainThread

/**
 * Returns false without creating a transaction if the fragment is already added. When
 * executeTransaction is true the add runs synchronously through commitNow; otherwise it is only
 * scheduled.
 */
@UiThread
fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, fragmentTag: String, executeTransaction: Boolean): Boolean {
    requireMainThread("addFragment() may only be called from the main thread.")
    if (fragment.isAdded()) {
        return false
    }
    val add: FragmentTransaction = fragmentManager.beginTransaction().add(fragment, fragmentTag)
    if (executeTransaction) {
        add.commitNow()
    } else {
        add.commit()
    }
    return true
}

/**
 * Same as addFragment but commits allowing state loss. It can run after the state has been saved,
 * and then the change may be missing when the state is restored.
 */
@UiThread
fun addFragmentAllowingStateLoss(fragmentManager: FragmentManager, fragment: Fragment, fragmentTag: String, executeTransaction: Boolean): Boolean {
    requireMainThread("addFragment() may only be called from the main thread.")
    if (fragment.isAdded()) {
        return false
    }
    val add: FragmentTransaction = fragmentManager.beginTransaction().add(fragment, fragmentTag)
    if (executeTransaction) {
        add.commitNowAllowingStateLoss()
    } else {
        add.commitAllowingStateLoss()
    }
    return true
}

@UiThread
fun removeFragmentByTag(fragmentManager: FragmentManager, fragmentTag: String, executeTransaction: Boolean): Boolean {
    requireMainThread("removeFragment() may only be called from the main thread.")
    // An unknown tag returns false and no transaction is made.
    val findFragmentByTag = fragmentManager.findFragmentByTag(fragmentTag) ?: return false
    return removeFragment(fragmentManager, findFragmentByTag, executeTransaction)
}

@UiThread
fun removeFragmentByTagAllowingStateLoss(fragmentManager: FragmentManager, fragmentTag: String, executeTransaction: Boolean): Boolean {
    requireMainThread("removeFragmentAllowingStateLoss() may only be called from the main thread.")
    val findFragmentByTag = fragmentManager.findFragmentByTag(fragmentTag) ?: return false
    return removeFragmentAllowingStateLoss(fragmentManager, findFragmentByTag, executeTransaction)
}

/**
 * Always returns true, even if the fragment was not added, since a remove transaction is committed
 * either way.
 */
@UiThread
fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment, executeTransactionImmediately: Boolean): Boolean {
    requireMainThread("removeFragment() may only be called from the main thread.")
    val remove: FragmentTransaction = fragmentManager.beginTransaction().remove(fragment)
    if (executeTransactionImmediately) {
        remove.commitNow()
    } else {
        remove.commit()
    }
    return true
}

/**
 * Allows the removal after the state has been saved; the removal may then be missing when the
 * state is restored.
 */
@UiThread
fun removeFragmentAllowingStateLoss(fragmentManager: FragmentManager, fragment: Fragment, executeTransaction: Boolean): Boolean {
    requireMainThread("removeFragmentAllowingStateLoss() may only be called from the main thread.")
    val remove: FragmentTransaction = fragmentManager.beginTransaction().remove(fragment)
    if (executeTransaction) {
        remove.commitNowAllowingStateLoss()
    } else {
        remove.commitAllowingStateLoss()
    }
    return true
}
