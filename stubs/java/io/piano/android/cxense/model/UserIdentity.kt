// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
package io.piano.android.cxense.model

data class UserIdentity(val id: String, val type: String)
