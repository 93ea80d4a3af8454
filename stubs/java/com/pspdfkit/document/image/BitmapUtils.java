// Stand-in for the PDF SDK's com.pspdfkit.document.image.BitmapUtils.
package com.pspdfkit.document.image;

public class BitmapUtils {
}
