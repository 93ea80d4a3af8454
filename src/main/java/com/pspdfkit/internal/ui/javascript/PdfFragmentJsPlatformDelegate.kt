package com.pspdfkit.internal.ui.javascript

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import com.pspdfkit.R
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.annotations.actions.UriAction
import com.pspdfkit.document.image.BitmapUtils
import com.pspdfkit.document.image.ImagePicker
import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.document.sharing.DocumentSharingManager
import com.pspdfkit.document.sharing.SharingOptions
import com.pspdfkit.forms.PushButtonFormElement
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.document.image.ImagePickerFragment
import com.pspdfkit.internal.document.image.ImagePickerHelper
import com.pspdfkit.internal.document.javascript.JavaScriptActionTarget
import com.pspdfkit.internal.document.javascript.JavaScriptActionsApi
import com.pspdfkit.internal.document.javascript.JavaScriptAlertResult
import com.pspdfkit.internal.document.javascript.JsMailParams
import com.pspdfkit.internal.jni.NativeLicenseFeatures
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class PdfFragmentJsPlatformDelegate(val fragment: PdfFragment) : JavaScriptActionsApi {
    private var widgetAnnotation: WidgetAnnotation? = null
    private var buttonElement: PushButtonFormElement? = null

    // for storing pick image operation state
    private var imagePickerHelper: ImagePickerHelper? = null
    /**
     * Holds the annotation lookups and bitmap decodes, so disposeAll can stop them when the
     * fragment goes away.
     */
    private val disposables = CompositeDisposable()

    fun disposeAll() {
        disposables.clear()
    }

    fun requireAcroFormsLicense() {
        Modules.getFeatures()
            .hasLicenseFeature(NativeLicenseFeatures.ACRO_FORMS)
    }

    private fun resetFields() {
        buttonElement = null
        widgetAnnotation = null
    }

    override fun showAlert(title: String, message: String): JavaScriptAlertResult {
        // Without a context no dialog can be built, so the alert reports CANCEL.
        if (fragment.context == null) {
            return JavaScriptAlertResult.CANCEL
        }

        val alert = AlertDialog.Builder(fragment.context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                LocalizationUtils.getString(fragment.requireContext(), R.string.pspdf__ok),
            ) { dialog, _ -> dialog.dismiss() }
            .setOnKeyListener { dialog, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Lets the Enter key close the alert just like the OK button does.
                    dialog.dismiss()
                    return@setOnKeyListener true
                }

                return@setOnKeyListener false
            }
            .create()
        alert.show()
        // OK is returned as soon as the dialog is shown, without waiting for the user to close it.
        return JavaScriptAlertResult.OK
    }

    override val pageIndex: Int
        get() = fragment.pageIndex

    override fun setPageIndex(pageNumber: Int): Boolean {
        // The second argument animates the page change.
        fragment.setPageIndex(pageNumber, true)
        return true
    }

    override fun executeUriAction(url: String): Boolean {
        fragment.executeAction(UriAction(url))
        return true
    }

    override fun shareDocumentByMail(jsMailParams: JavaScriptActionTarget): Boolean {
        val document = fragment.document
        val activity = fragment.activity
        if (document != null && activity != null) {
            val sharingHandler = MailToDocumentSharingController(activity, with(jsMailParams) { JsMailParams(to, cc, bcc, subject, message) })
            // Annotations are flattened into the page content of the copy that is shared by mail.
            val sharingOptions = SharingOptions(PdfProcessorTask.AnnotationProcessingMode.FLATTEN)

            DocumentSharingManager.shareDocument(sharingHandler, document, sharingOptions)

            return true
        }

        return false
    }

    override fun importButtonIcon(pageIndex: Int, widgetAnnotationId: Int): Boolean {
        if (!Modules.getFeatures()
            .hasLicenseFeature(NativeLicenseFeatures.ACRO_FORMS)
        ) {
            return false
        }

        // Without a document or context, the action is reported as not handled.
        val document = fragment.document ?: return false
        val context = fragment.context ?: return false

        // The lookup runs asynchronously, so returning true below only means the pick has started,
        // not that an icon was set.
        val disposable = document.annotationProvider.getAnnotationAsync(pageIndex, widgetAnnotationId)
            // The image picker helper is created on the main thread.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { widgetAnnotation ->
                if (widgetAnnotation !is WidgetAnnotation) {
                    return@subscribe
                }

                val formElement = widgetAnnotation.formElement

                if (formElement !is PushButtonFormElement) {
                    PdfLog.e(
                        "PSPDF.PdfFragJsPlatDel",
                        "Can't import button icon: importButtonIcon action works only on push buttons.",
                    )
                    return@subscribe
                }

                // These fields remember which push button is waiting for an image and are cleared
                // by every picker outcome except a declined camera permission.
                this.widgetAnnotation = widgetAnnotation
                this.buttonElement = formElement

                imagePickerHelper = ImagePickerHelper(fragment.parentFragmentManager)
                imagePickerHelper?.setListener(createPickerCallback(context, formElement, widgetAnnotation))
                imagePickerHelper?.pickImage()
            }

        disposables.add(disposable)

        return true
    }

    private fun createPickerCallback(
        context: Context,
        formElement: PushButtonFormElement,
        widgetAnnotation: WidgetAnnotation,
    ): ImagePickerFragment.ImagePickerListener {
        return object : ImagePickerFragment.ImagePickerListener {
            override fun onImagePicked(imageUri: Uri) {
                // The callback already holds its own form element and annotation, so the shared
                // fields can be cleared before decoding starts.
                resetFields()

                // The picked file is deleted once decoding ends, whether it succeeded or failed.
                val disposable = BitmapUtils.decodeBitmapAsync(context, imageUri)
                    .doFinally { ImagePicker.deleteTemporaryFile(context, imageUri) }
                    .subscribe(PickedBitmapConsumer(formElement, this@PdfFragmentJsPlatformDelegate, widgetAnnotation), BitmapDecodeErrorConsumer)

                disposables.add(disposable)
            }

            override fun onImagePickerCancelled() {
                resetFields()
            }

            override fun onImagePickerUnknownError() {
                resetFields()
            }

            override fun onCameraPermissionDeclined(permanent: Boolean) {
            }
        }
    }
}
