/*
 * Decodes one NativeTemplate JSON with a lenient Json and checks that a stack container and its
 * muteVideo, clearVideo and viewabilityMonitor children decode into their own NativeAdModel types,
 * with fields such as corner radius, mute icon and viewable fraction.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** Native templates (from the remote ad config) that use the stack, mute, clear-video and viewability kinds. */
class NativeTemplateKindsTest {
    /**
     * ignoreUnknownKeys drops keys the models lack; coerceInputValues lets JSON nulls fall back to
     * a property's default where one exists.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    @Test
    fun stackAndVideoKindsDecodeIntoTheirOwnModels() {
        val template = json.decodeFromString<NativeTemplate>(
            """{"name":"stacked","template":{"type":"stack","id":"s","weight":null,"list":true,"padding":{},
                "itemSpacing":4,"radius":8,"backgroundColor":{},"maximumAmount":2,"listItemWeight":null,
                "borderColor":{},"borderWidth":1,"views":[{"type":"muteVideo","muteIcon":"m"},
                {"type":"clearVideo"},{"type":"viewabilityMonitor","viewableMRC":0.7}]}}""",
        )
        val stack = template.template as NativeAdModel.Stack
        // The JSON key "radius" of 8 is read as cornerRadius 8f.
        assertEquals(8f, stack.cornerRadius)
        // Destructuring takes the first three views in JSON order.
        val (mute, clear, monitor) = stack.views
        assertEquals("m", (mute as NativeAdModel.Mute).muteIcon)
        // ClearVideo is compared by equality with a default instance.
        assertEquals(NativeAdModel.ClearVideo(), clear)
        assertEquals(0.7f, (monitor as NativeAdModel.ViewabilityMonitor).viewableMRC)
    }
}
