package nl.pellatix.edition.launcher

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The device's PDF renderer (android.graphics.pdf.PdfRenderer), whose native PDF library Robolectric's host lacks: a
 * document's pages at the sizes its PDF gives them (read by the PDF SDK stand-in's reader of PDF files), each rendered as
 * plain white paper, as the PDF SDK stand-in draws its pages.
 */
@Implements(PdfRenderer::class)
class PdfRendererOnDevice {

    @RealObject
    private lateinit var renderer: PdfRenderer
    private var pages: List<RectF> = emptyList()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // Read from the descriptor it is given (left open: the host's descriptors can't be closed on JDK 17 without opening java.io).
        val data = FileInputStream(input.fileDescriptor).readBytes()
        val reader = ReflectionHelpers.callConstructor(
            Class.forName("com.pspdfkit.internal.jni.PdfFileReader"), ClassParameter.from(ByteArray::class.java, data),
        )
        pages = ReflectionHelpers.callInstanceMethod(reader, "readPageBoxes")
    }

    @Implementation
    protected fun getPageCount(): Int = pages.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        val page = ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, renderer), ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
        Shadow.extract<PageOnDevice>(page).box = pages[index]
        return page
    }

    @Implementation
    protected fun close() = Unit

    /** A page of [PdfRendererOnDevice]. */
    @Implements(PdfRenderer.Page::class)
    class PageOnDevice {
        var box = RectF()

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) = Unit

        @Implementation
        protected fun getWidth(): Int = box.width().toInt()

        @Implementation
        protected fun getHeight(): Int = box.height().toInt()

        @Implementation
        protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) =
            destination.eraseColor(Color.WHITE)

        @Implementation
        protected fun close() = Unit
    }
}
