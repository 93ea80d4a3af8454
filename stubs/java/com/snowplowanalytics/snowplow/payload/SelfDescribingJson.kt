// Stand-in for the Snowplow Android tracker (v2+ API), which no registry serves: only the members this app calls.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?)
