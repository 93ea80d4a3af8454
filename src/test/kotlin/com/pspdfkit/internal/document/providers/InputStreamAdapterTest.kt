/*
 * Checks that InputStreamAdapter reads a DataProvider whose getSize reports -1 until the provider
 * signals NO_DATA_AVAILABLE, and that it yields the whole content.
 */
package com.pspdfkit.internal.document.providers

import com.pspdfkit.document.providers.DataProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class InputStreamAdapterTest {
    @Test
    fun aProviderOfUnknownSizeIsReadToItsEnd() {
        val content = "%PDF-1.4 hello".toByteArray()
        val provider = object : DataProvider {
            override fun getSize() = -1L
            // Serves at most size bytes from offset and returns NO_DATA_AVAILABLE once offset
            // reaches the content length, for example at offset 14 for these 14 bytes.
            override fun read(size: Long, offset: Long): ByteArray =
                if (offset >= content.size) DataProvider.NO_DATA_AVAILABLE
                else content.copyOfRange(offset.toInt(), minOf(content.size.toLong(), offset + size).toInt())
            override fun getTitle(): String? = null
            override fun getUid() = "test"
            override fun release() {}
        }

        assertArrayEquals(content, InputStreamAdapter(provider).readBytes())
    }
}
