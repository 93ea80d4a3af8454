package com.pspdfkit.jetpack.compose.utilities

/**
 * Thrown when the documentView composable is used in a non FragmentActivity.
 *
 */
public class NonFragmentActivityException : IllegalStateException("You need to use a fragment activity in order to use the DocumentView composable.")
