// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
// The shapes the in-src generated Moshi adapters (SegmentsResponseJsonAdapter, ...) read and write.
package io.piano.android.cxense.model

data class SegmentsResponse(val ids: List<String> = emptyList())

data class ExternalItem(val group: String, val item: String)

data class UserExternalData(val type: String, val id: String, val items: List<ExternalItem>)

data class UserExternalDataResponse(val items: List<UserExternalData> = emptyList())
