package com.pspdfkit.internal.signatures

import android.content.Context
import android.util.Base64
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.document.DataProviderShim
import com.pspdfkit.internal.jni.NativeDigitalSignatureCreator
import com.pspdfkit.internal.jni.NativeLicenseFeatures
import com.pspdfkit.internal.jni.NativePKCS7Creator
import com.pspdfkit.internal.utilities.DocumentHelper
import com.pspdfkit.internal.utilities.toArrayList
import com.pspdfkit.internal.signatures.ltv.LtvValidator
import com.pspdfkit.internal.signatures.timestamps.deserializeTimestampToken
import com.pspdfkit.internal.signatures.timestamps.executeNetworkCall
import com.pspdfkit.internal.signatures.timestamps.generateTempFile
import com.pspdfkit.internal.signatures.timestamps.generateTimestampRequest
import com.pspdfkit.internal.signatures.timestamps.writeRequestDataOnTempFile
import com.pspdfkit.signatures.DigitalSignatureMetadata
import com.pspdfkit.signatures.DigitalSignatureType
import com.pspdfkit.signatures.SignerOptions
import com.pspdfkit.signatures.TrustedKeyStore
import com.pspdfkit.signatures.getX509Certificates
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Signs a PDF signature form field in stages: prepare the field, fetch the bytes to sign, sign
 * them, optionally timestamp, wrap as PKCS#7, then write the result into the output data provider.
 */
internal object SignatureCreator {
    /**
     * Check if digital signatures feature is enabled with the current license, throws if it is not.
     */
    private fun checkDigitalSignatureLicense() {
        if (!Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.DIGITAL_SIGNATURES)) {
            throw InvalidPSPDFKitLicenseException("Signing form fields requires digital signature feature in your license!")
        }
    }

    fun sign(
        context: Context,
        signerOptions: SignerOptions,
        customSigning: (suspend (ByteArray, String) -> ByteArray)?,
        onFailure: (Throwable) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // Every failure in the steps below, including the license check, reaches onFailure rather
        // than the caller, because the whole flow runs inside one launched coroutine with a single
        // catch.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                checkDigitalSignatureLicense()

                // Get native x509 certificates from java's X509Certificate or PrivateKeyEntry.
                val certificates = signerOptions.certificates.ifEmpty {
                    val privateKeyEntry = signerOptions.privateKeyEntry
                    if (privateKeyEntry != null) {
                        getX509Certificates(privateKeyEntry)
                            ?: throw RuntimeException("please provide either X509Certificate list or private key to proceed")
                    } else {
                        throw RuntimeException("please provide either X509Certificate list or private key to proceed")
                    }
                }
                val nativeX509Certificates =
                    SignatureConverter.toNativeCertificates(certificates.toArrayList(), true)

                // Extracting all the CA certificate in-order to register in trusted store if ltv is enabled.
                val nativeCACertificates = nativeX509Certificates.filter { it.isCACertificate }

                // Create native signature metadata from public signature metadata.
                val signatureMetadata = signerOptions.metadata ?: DigitalSignatureMetadata()
                val nativeDigitalSignatureMetadata =
                    SignatureConverter.toNativeMetadata(context, signatureMetadata)
                nativeDigitalSignatureMetadata.type =
                    SignatureConverter.toNativeType(signerOptions.type)

                // LTV data is gathered only for CAdES signatures and only when the chain holds at
                // least one CA certificate; otherwise no revocation responses are embedded.
                if (signerOptions.enableLtv && nativeCACertificates.isNotEmpty() && signerOptions.type == DigitalSignatureType.CADES) {
                    nativeDigitalSignatureMetadata.trustedKeyStore =
                        TrustedKeyStore.toNativeKeystore()
                    nativeDigitalSignatureMetadata.trustedKeyStore.addCertificates(nativeCACertificates.toArrayList())

                    // Revocation lookups run on the IO dispatcher and the main coroutine suspends
                    // until they finish, so metadata is complete before the native creator is
                    // built.
                    val result = CoroutineScope(Dispatchers.IO).async {
                        val nativeDocument =
                            DocumentHelper.getDocument(signerOptions.signatureFormField.signatureInfo.document).nativeDocument
                        LtvValidator.validate(
                            nativeDocument,
                            nativeX509Certificates,
                            nativeDigitalSignatureMetadata.trustedKeyStore,
                        )
                    }.await()

                    nativeDigitalSignatureMetadata.httpRevocationResponses = result
                }

                // The metadata must be fully populated before this call, since the creator is
                // built from it and its type is reused for the PKCS#7 step.
                val signatureCreatorResult = NativeDigitalSignatureCreator.create(
                    nativeX509Certificates.toArrayList(),
                    nativeDigitalSignatureMetadata,
                )

                if (signatureCreatorResult.hasError) {
                    throw RuntimeException(signatureCreatorResult.error?.errorMessage)
                }
                // A successful result with no value ends the coroutine quietly, so neither
                // onSuccess nor onFailure is called.
                val signatureCreator = signatureCreatorResult.value ?: return@launch

                // Wrap the output data provider on a java DataProvider.
                val outputDataProvider = DataProviderShim(signerOptions.outputDataProvider)

                val formField = signerOptions.signatureFormField.internal.nativeFormField

                // Preparing reserves the signature slot in the output; the data to sign is read
                // from that same output provider afterwards, so this order must hold.
                val prepareSignatureResult =
                    signatureCreator.prepareSignature(formField, outputDataProvider)
                if (prepareSignatureResult.hasError) {
                    throw RuntimeException(prepareSignatureResult.error?.errorMessage)
                }
                val formFieldDataToSignResult = signatureCreator.getDataToSign(
                    formField.name,
                    outputDataProvider,
                )

                if (formFieldDataToSignResult.hasError) {
                    throw RuntimeException(formFieldDataToSignResult.error?.errorMessage)
                }
                val formFieldDataToSign =
                    formFieldDataToSignResult.value ?: throw RuntimeException("Data to sign is null")

                // Get hash algo from data to sign's signer options.
                val hashAlgorithm = formFieldDataToSign.signerOptions.hashAlgorithm.name

                // A custom signer takes precedence; when it is set, no private key is needed at
                // all.
                val customSignedDataBytes = customSigning?.let {
                    CoroutineScope(Dispatchers.IO).async {
                        it(formFieldDataToSign.data, hashAlgorithm)
                    }.await()
                }

                // Use custom signing if present, otherwise sign with the private key.
                val signedData: ByteArray = customSignedDataBytes ?: run {
                    // An explicit private key wins over the one inside the key entry.
                    val privateKey = signerOptions.privateKey ?: signerOptions.privateKeyEntry?.privateKey
                        ?: throw RuntimeException("Private key in needed for signing")

                    try {
                        // Sign the data using the hash algorithm combined with the key's algorithm.
                        val signature = Signature.getInstance("${hashAlgorithm}with${privateKey.algorithm}")
                        signature.initSign(privateKey)
                        signature.update(formFieldDataToSign.data)
                        signature.sign()
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException("No appropriate signature algorithm available.", e)
                    } catch (e: SignatureException) {
                        throw RuntimeException("Error while signing data.", e)
                    } catch (e: InvalidKeyException) {
                        throw RuntimeException("Error accessing private key.", e)
                    }
                }

                // Timestamping signs over the already signed bytes, so it must come after signing
                // and before the PKCS#7 container is assembled.
                val timestampResponse = CoroutineScope(Dispatchers.IO).async {
                    createTimestamp(signerOptions, signedData, context)
                }.await()

                // Both the raw data and its signature are passed so the container can embed the
                // signed attributes, certificates and optional timestamp token.
                val pkcsSignatureResult = NativePKCS7Creator.createSignature(
                    nativeDigitalSignatureMetadata.type,
                    signedData,
                    formFieldDataToSign.data,
                    nativeX509Certificates.toArrayList(),
                    timestampResponse,
                    formFieldDataToSign.signerOptions.hashAlgorithm,
                )

                if (pkcsSignatureResult.hasError) {
                    throw RuntimeException(pkcsSignatureResult.error?.errorMessage)
                }

                val finishSignatureResult = signatureCreator.finishSignature(
                    formField.name,
                    pkcsSignatureResult.value ?: return@launch,
                    outputDataProvider,
                )

                if (finishSignatureResult.hasError) {
                    throw RuntimeException(finishSignatureResult.error?.errorMessage)
                }

                onSuccess()
            } catch (exception: Exception) {
                onFailure(exception)
            }
        }
    }

    private fun createTimestamp(signerOptions: SignerOptions, signedData: ByteArray, context: Context): ByteArray? {
        // With no timestamp data in the metadata, the signature is produced without a timestamp
        // token.
        val timestampData = signerOptions.metadata?.timestampData ?: return null
        val timestampRequest =
            timestampData.generateTimestampRequest(signedData)
        val timestampRequestFile =
            "timestamp_request.tsq".generateTempFile(context.cacheDir)
        timestampRequest.writeRequestDataOnTempFile(timestampRequestFile)
        val response =
            timestampRequest.executeNetworkCall(timestampRequestFile)
        val timeStampResult =
            timestampRequest.deserializeTimestampToken(
                response.code,
                String(Base64.encode(response.body?.bytes(), 0)),
            )
        if (timeStampResult.hasError) {
            throw RuntimeException(timeStampResult.error?.errorMessage)
        }
        return timeStampResult.value
    }
}
