/*
 * True only when the JSON object has no keys.
 */
package be.pellatix.tracking.util

import org.json.JSONObject

internal fun JSONObject.isEmpty(): Boolean = length() == 0
