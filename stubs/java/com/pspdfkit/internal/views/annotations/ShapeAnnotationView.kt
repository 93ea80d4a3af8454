// Stand-in for the PDF SDK's ShapeAnnotationView (internal): a view that draws shape annotations over a page; called members only.
package com.pspdfkit.internal.views.annotations

import android.content.Context
import android.view.View
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration

internal class ShapeAnnotationView(
    context: Context,
    val configuration: PdfConfiguration,
    val annotation: Annotation?
) : View(context)
