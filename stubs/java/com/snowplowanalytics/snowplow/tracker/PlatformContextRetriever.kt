// Stand-in for the Snowplow Android tracker (v2+ API), which no registry serves: only the members this app calls.
package com.snowplowanalytics.snowplow.tracker

class PlatformContextRetriever {
    private var androidIdfa: (() -> String?)? = null

    fun setAndroidIdfa(provider: () -> String?) {
        androidIdfa = provider
    }
}
