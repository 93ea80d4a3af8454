package com.pspdfkit.internal.signatures.timestamps

import android.util.Base64
import com.pspdfkit.internal.jni.NativeDigitalSignatureBinaryResult
import com.pspdfkit.internal.jni.NativeTimestampAuthorityInfo
import com.pspdfkit.internal.jni.NativeTimestamper
import com.pspdfkit.signatures.timestamp.TimestampData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

internal fun TimestampData.generateTimestampRequest(signedData: ByteArray): TimestampRequest {
  val requestString =
      NativeTimestamper.generateTimestampRequest(
          NativeTimestampAuthorityInfo(url, username, password),
          signedData,
          true)
  // The native timestamper returns JSON describing the request; it must match TimestampRequest or
  // decoding throws.
  return Json.decodeFromString<TimestampRequest>(requestString)
}

/**
 * Deletes any file already at this name in dir, so a later write starts from an empty file rather
 * than leftover bytes.
 */
internal fun String.generateTempFile(dir: File): File {
  val tempFile = File(dir, this)
  if (tempFile.exists()) {
    // To make sure that we are writing a fresh document
    tempFile.delete()
  }
  return tempFile
}

@Throws(IOException::class)
internal fun TimestampRequest.writeRequestDataOnTempFile(tempFile: File) {
  // Request is Base64 encoded, so we decode it to binary.
  val localContent = Base64.decode(requestData, Base64.DEFAULT)
  // The stream is closed only after a successful write; if write throws, close is skipped.
  val fileOutputStream = FileOutputStream(tempFile)
  fileOutputStream.write(localContent)
  fileOutputStream.close()
}

@Throws(IOException::class)
internal fun TimestampRequest.executeNetworkCall(
    tempFile: File
): Response {
    val httpClient = OkHttpClient()
    val fileRequestBody =
        tempFile.asRequestBody()
    val request: Request =
        Request.Builder()
            .url(url)
            .post(fileRequestBody)
            .addHeader("Content-Type", contentType)
            .build()

    return httpClient.newCall(request).execute()
}

/**
 * Passes the original request's token back with the HTTP status and response text so native code
 * can pair the reply with this request; the result is JSON-encoded before crossing into native
 * code.
 */
internal fun TimestampRequest.deserializeTimestampToken(
    responseCode: Int,
    timestampToken: String
): NativeDigitalSignatureBinaryResult {
  val timestampRequest =
      DeserializeTimestampTokenRequest(token, responseCode, timestampToken)
  return NativeTimestamper.deserializeTimestampToken(
      Json.encodeToString(timestampRequest))
}
