package com.pspdfkit.internal.ui.redaction

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pspdfkit.R
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.document.processor.PdfProcessor
import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.core.AnnotationSaveManager
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.ui.DocumentDescriptor
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.PdfUi
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.document.editor.DocumentEditorProgressDialog
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.FileNotFoundException
import java.io.OutputStream

@StabilityInferred(parameters = 0)
class RedactionProcessorFragment : Fragment() {

    private var pdfUi: PdfUi? = null
    private var document: InternalDocument? = null
    private var targetUri: Uri? = null
    // Emits whether a PdfUi host is currently attached.
    private val pdfUiReadySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val progressDialog: DocumentEditorProgressDialog = DocumentEditorProgressDialog()
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the fields, which are only set by showFragment rather than through arguments,
        // across configuration changes, so the work can resume once the host is recreated.
        retainInstance = true

        val doc: InternalDocument? = document
        // With no document, for instance after process death drops the unsaved fields, there is
        // nothing to process, so the fragment removes itself.
        if (doc == null) {
            resetAndRemove()
            return
        }

        // A target URI means the redacted copy is written there and opened as an extra document;
        // without one, redactions are applied to the current document in place.
        targetUri?.let {
            redactAndSave(doc, it)
        } ?: run {
            loadAndRedact(doc)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        progressDialog.showIndeterminateProgressDialog(requireContext(), R.string.pspdf__redaction_redacting)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        val context: FragmentActivity = getContext() as FragmentActivity

        if (context is PdfActivity) {
            pdfUi = context as PdfUi?
            pdfUiReadySubject.onNext(true)
        }

        if (pdfUi == null) {
            // first() throws NoSuchElementException when no PdfUiFragment is attached, so this
            // path assumes a PdfUiFragment host.
            pdfUi = context.supportFragmentManager.fragments.first { it is PdfUiFragment } as PdfUi?
            pdfUiReadySubject.onNext(true)
        }

        if (document == null) resetAndRemove()
    }

    override fun onStop() {
        super.onStop()
        // Publishing false first lets pending readiness filters keep waiting until the next
        // onStart rather than acting on a detached UI.
        pdfUiReadySubject.onNext(false)
        pdfUi = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable also disposes anything added to it later, so any chain
        // started after destroy never runs.
        disposables.dispose()
    }

    private fun addRedactedDocument(document: PdfDocument, uri: Uri) {
        disposables.add(pdfUiReadySubject.filter(ViewerReadyPredicate).firstElement()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isReady ->
                    pdfUi?.let {
                        if (isReady && it != null) {
                            // The copy keeps the source password, so an encrypted document can
                            // still be opened from the new URI.
                            val descriptor: DocumentDescriptor =
                                DocumentDescriptor.fromUri(uri, document.documentSource.password)
                            it.documentCoordinator.addDocument(descriptor)
                            it.documentCoordinator.setVisibleDocument(descriptor)
                        }
                    }
                    resetAndRemove()
                },
                { error ->
                    PdfLog.w("PSPDF.RedactProcessFrag", error, "Document couldn't be redacted.")
                    applyRedactions()
                },
                { onRedactionDone() }
            )
        )
    }

    private fun redactAndSave(document: PdfDocument, targetUri: Uri) {
        disposables.add(
            Completable.defer { redactToStream(targetUri, document) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { showRedactedDocument(document, targetUri) },
                    { error ->
                        PdfLog.w("PSPDF.RedactProcessFrag", error, "Document couldn't be redacted.")
                        applyRedactions()
                    }
                )
        )
    }

    private fun setDocumentWhenReady(document: InternalDocument) {
        disposables.add(pdfUiReadySubject.filter(DocumentReadyPredicate).firstElement()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isReady ->
                    pdfUi?.let {
                        if (isReady && it != null) {
                            // Setting a new document resets the viewer position, so the current
                            // page index is saved here and restored afterwards.
                            val index = it.pageIndex
                            it.documentCoordinator.setDocument(DocumentDescriptor.fromDocument(document))
                            it.pageIndex = index
                        }
                    }
                    resetAndRemove()
                },
                { error ->
                    PdfLog.w("PSPDF.RedactProcessFrag", error, "Document couldn't be redacted.")
                    applyRedactions()
                },
                { onDocumentSetDone() }
            )
        )
    }

    private fun loadAndRedact(document: InternalDocument) {
        disposables.add(
            document.createSaveOptions(false).apply { setApplyRedactions(true) }.let { document.saveDocumentAsync(it) }
                .flatMap<PdfDocument> { PdfDocumentLoader.openDocumentsAsync(requireContext(), document.documentSources) }
                .flatMap(RedactedDocumentMapper)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { setDocumentWhenReady(it as InternalDocument) },
                    { error ->
                        PdfLog.w("PSPDF.RedactProcessFrag", error, "Document couldn't be redacted.")
                        applyRedactions()
                    }
                )
        )
    }

    /**
     * Clears the fields so a retained instance that is recreated does not start the work again;
     * passing false leaves the error dialog on screen.
     */
    private fun resetAndRemove(dismissDialog: Boolean = true) {
        document = null
        targetUri = null
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commit()
        if (dismissDialog) progressDialog.dismiss()
    }

    // Shows the failure dialog once a PdfUi is attached, otherwise just removes the fragment.
    private fun applyRedactions() {
        // Because of the predicate, the success branch only sees true, so the error dialog is
        // shown only while a PdfUi is attached.
        disposables.add(pdfUiReadySubject.filter(ApplyResultPredicate).firstElement()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isSuccessful: Boolean ->
                    if (isSuccessful && pdfUi != null) {
                        progressDialog.showErrorDialog(requireContext(), R.string.pspdf__redaction_apply_dialog_failed)
                        resetAndRemove(false)
                    } else {
                        resetAndRemove()
                    }
                },
                { resetAndRemove() },
                { onApplyDone() }
            )
        )
    }

    private fun onDocumentSetDone() = resetAndRemove()

    private fun onRedactionDone() = resetAndRemove()

    private fun onApplyDone() = resetAndRemove()

    private fun redactToStream(
        uri: Uri,
        document: PdfDocument,
    ): CompletableSource? {
        var outputStream: OutputStream? = null
        try {
            // A FileNotFoundException from the resolver is turned into a failing Completable, so
            // it reaches the same error handler as processing failures.
            outputStream = requireContext().getContentResolver().openOutputStream(uri, "w")
        } catch (error: FileNotFoundException) {
            return Completable.error(error)
        }

        val processorTask: PdfProcessorTask = PdfProcessorTask.fromDocument(document).applyRedactions()
        // A null stream gives a null source, and Completable.defer then fails with a
        // NullPointerException, which the subscriber handles as an error.
        return if (null == outputStream) {
            null
        } else {
            // Only completion matters, so the progress values are dropped and just the last
            // emission, or an error if there is none, decides success.
            PdfProcessor.processDocumentAsync(processorTask, outputStream as OutputStream)
                .lastOrError()
                .ignoreElement()
        }
    }

    private fun showRedactedDocument(
        document: PdfDocument,
        uri: Uri,
    ) = addRedactedDocument(document, uri)

    companion object {

        private fun isProcessorShowing(activity: AppCompatActivity): Boolean {
            return activity.supportFragmentManager.findFragmentByTag("RedactionProcessorFragment") != null
        }

        fun start(activity: AppCompatActivity, document: InternalDocument) {
            showFragment(activity, document, null)
        }

        fun startRedaction(activity: AppCompatActivity, document: InternalDocument, targetUri: Uri) {
            showFragment(activity, document, targetUri)
        }

        private fun showFragment(activity: AppCompatActivity, document: InternalDocument, targetUri: Uri?) {
            // Only one processor can run per activity; calls made while one is attached are
            // ignored.
            if (isProcessorShowing(activity)) return

            val fragment = RedactionProcessorFragment()
            fragment.document = document
            fragment.targetUri = targetUri
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "RedactionProcessorFragment")
                .commit()
        }
    }

    private object ViewerReadyPredicate : Predicate<Boolean> {
        override fun test(t: Boolean) = t == true
    }

    private object DocumentReadyPredicate : Predicate<Boolean> {
        override fun test(t: Boolean) = t == true
    }

    private object ApplyResultPredicate : Predicate<Boolean> {
        override fun test(t: Boolean) = t == true
    }

    private object RedactedDocumentMapper : Function<PdfDocument, SingleSource<out PdfDocument>> {
        override fun apply(t: PdfDocument): SingleSource<out PdfDocument> {
            // Invalidates cached annotation state for every page of the reopened document before
            // passing it on, so stale annotations are not shown after redaction.
            return AnnotationSaveManager.getInstance().invalidateDocument(t.uid, t.pageCount).andThen(Single.just(t))
        }
    }
}
