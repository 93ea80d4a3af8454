// Stand-in for the PDF SDK's com.pspdfkit.media.AssetsContentProvider.
package com.pspdfkit.media;

public class AssetsContentProvider {
}
