// Stand-in for the PDF SDK's com.pspdfkit.media.MediaLinkUtils.
package com.pspdfkit.media;

public class MediaLinkUtils {
}
