// Stand-in for the PDF SDK's com.pspdfkit.document.image.ImagePicker.
package com.pspdfkit.document.image;

public class ImagePicker {
}
