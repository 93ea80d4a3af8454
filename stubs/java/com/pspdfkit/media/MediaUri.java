// Stand-in for the PDF SDK's com.pspdfkit.media.MediaUri.
package com.pspdfkit.media;

public class MediaUri {
}
