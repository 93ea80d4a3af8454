/*
 * Decodes a CompositeProduction through Moshi with ArgbColorAdapter.FACTORY: a null
 * backgroundColor must stay null, and a colour object giving only red 1.0 must become the opaque
 * red 0xFFFF0000.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ArgbColorAdapterTest {
    @Test
    fun aProductionWithANullColourDecodesWithoutThatColour() {
        val production = Moshi.Builder().add(ArgbColorAdapter.FACTORY).build()
            .adapter(CompositeProduction::class.java)
            .fromJson("""{"_id":"p1","title":"Krant","backgroundColor":null,"textColor":{"red":1.0}}""")

        assertEquals(CompositeProduction("p1", "Krant", null, 0xFFFF0000.toInt()), production)
    }
}
