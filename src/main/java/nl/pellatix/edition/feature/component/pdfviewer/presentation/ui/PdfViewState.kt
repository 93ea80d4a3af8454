package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

public sealed class PdfViewState {

    public data object Loading : PdfViewState()

    /**
     * Overview and Page share this parent, so one check covers any state with a loaded document.
     */
    public sealed class Content : PdfViewState() {
        public data object Overview : Content()
        public data object Page : Content()
    }

    /**
     * The message is private, so callers can tell Error apart from other states but cannot read
     * its text.
     */
    public data class Error(private val message: String) : PdfViewState()
}
