// Stand-in for the PDF SDK's com.pspdfkit.instant.ui.InstantPdfFragment: the PDF fragment for
// documents synced with an Instant server.
package com.pspdfkit.instant.ui;

import com.pspdfkit.ui.PdfFragment;

public class InstantPdfFragment extends PdfFragment {
}
