package com.pspdfkit.internal.instant.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.jni.NativeHTTPResponse;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeInstantErrorCode;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayerState;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Response;

public class NativeConverters {

  /**
   * Flattens OkHttp headers into a map of lower-cased name to combined value for the native layer;
   * empty headers give an empty map.
   */
  @NonNull
  public static HashMap<String, String> convertHttpHeadersToNativeHeaders(@NonNull Headers headers) {
    HashMap<String, String> map = new HashMap<>();

    for (int i = 0; i < headers.size(); i++) {
      // Header names are case-insensitive, so they are lower-cased with a fixed locale; a
      // default-locale lowercase could turn an "I" into a dotless i and split one header into two
      // keys.
      String key = headers.name(i).toLowerCase(Locale.US);
      String value = headers.value(i);
      // Repeated headers are folded into one comma-separated value in arrival order, e.g. two
      // "Accept" lines "a" and "b" become "a, b". Set-Cookie values joined this way cannot be
      // split back reliably.
      if (map.containsKey(key)) {
        value = map.get(key) + ", " + value;
      }
      map.put(key, value);
    }
    return map;
  }

  @NonNull
  public static NativeHTTPResponse convertHttpResponseToNativeHTTPResponse(@NonNull Response res, @Nullable byte[] body) {
    return new NativeHTTPResponse(res.code(), convertHttpHeadersToNativeHeaders(res.headers()), body);
  }

  /**
   * Maps a native error code to the public code. Null, UNKNOWN, ALREADY_AUTHENTICATING and any
   * code without a case all become UNKNOWN, so this never returns null.
   */
  public static InstantErrorCode convertNativeErrorCodeToInstantErrorCode(@Nullable NativeInstantErrorCode code) {
    if (code == null || code == NativeInstantErrorCode.UNKNOWN) {
      return InstantErrorCode.UNKNOWN;
    }

    switch (code) {
      case USER_CANCELLED:
        return InstantErrorCode.USER_CANCELLED;
      case AUTHENTICATION_FAILED:
        return InstantErrorCode.AUTHENTICATION_FAILED;
      case ALREADY_AUTHENTICATING:
        return InstantErrorCode.UNKNOWN;
      case ALREADY_SYNCING:
        return InstantErrorCode.ALREADY_SYNCING;
      case REQUEST_FAILED:
        return InstantErrorCode.REQUEST_FAILED;
      case OLD_CLIENT:
        return InstantErrorCode.OLD_CLIENT;
      case OLD_SERVER:
        return InstantErrorCode.OLD_SERVER;
      case INVALID_REQUEST:
        return InstantErrorCode.INVALID_REQUEST;
      case PAYLOAD_SIZE_LIMIT_EXCEEDED:
        return InstantErrorCode.PAYLOAD_SIZE_LIMIT_EXCEEDED;
      case INVALID_SERVER_DATA:
        return InstantErrorCode.INVALID_SERVER_DATA;
      case WRITE_FAILED:
        return InstantErrorCode.WRITE_FAILED;
      case READ_FAILED:
        return InstantErrorCode.READ_FAILED;
      case DATABASE_ERROR:
        return InstantErrorCode.DATABASE_ERROR;
      case DATABASE_NEEDS_CONTENT_MIGRATION:
      case DATABASE_IS_PERFORMING_CONTENT_MIGRATION:
        // Android neither needs nor supports content migrations so far.
        Preconditions.throwIfDebug(new IllegalArgumentException("Android neither needs nor supports content migrations - yet."));
        return InstantErrorCode.UNKNOWN;
      case SERVER_UUID_PENDING:
        return InstantErrorCode.SERVER_UUID_PENDING;
      case INVALID_JWT:
        return InstantErrorCode.INVALID_JWT;
      case USER_MISMATCH:
        return InstantErrorCode.USER_MISMATCH;
      case ATTACHMENT_NOT_LOADED:
        return InstantErrorCode.ATTACHMENT_NOT_LOADED;
      case NO_SUCH_ATTACHMENT:
        return InstantErrorCode.NO_SUCH_ATTACHMENT;
      case ATTACHMENT_TRANSFER_IN_PROGRESS:
        return InstantErrorCode.ATTACHMENT_TRANSFER_IN_PROGRESS;
      case ATTACHMENT_ALREADY_TRANSFERRED:
        return InstantErrorCode.ATTACHMENT_ALREADY_TRANSFERRED;
      case NO_SUCH_ATTACHMENT_TRANSFER:
        return InstantErrorCode.NO_SUCH_ATTACHMENT_TRANSFER;
      case UNMANAGED_ANNOTATION:
        return InstantErrorCode.UNMANAGED_ANNOTATION;
      case INVALID_CUSTOM_DATA:
        return InstantErrorCode.INVALID_CUSTOM_DATA;
      case INVALID_JSON_STRUCTURE:
        return InstantErrorCode.INVALID_JSON_STRUCTURE;
      // A native code added without a matching case lands here: debug builds throw, release builds
      // degrade to UNKNOWN.
      default:
        Preconditions.throwIfDebug(new IllegalArgumentException("Not implemented conversion for NativeInstantErrorCode: " + code));
        return InstantErrorCode.UNKNOWN;
    }
  }

  @NonNull
  public static InstantDocumentState convertNativeServerDocumentStateToInstantDocumentState(@NonNull NativeServerDocumentLayerState state) {
    // Native state names differ from the public ones: PENDING_CHANGES is DIRTY, PUSHING is SENDING
    // and FETCHING is RECEIVING. A null state would throw in the switch before any case is
    // reached.
    switch (state) {
      case NEEDS_RECORD_CONTENT_MIGRATION:
      case MIGRATING_RECORD_CONTENT:
        // Android neither needs nor supports content migrations so far.
        Preconditions.throwIfDebug(new IllegalArgumentException("Android neither needs nor supports content migrations - yet."));
        return InstantDocumentState.UNKNOWN;
      case NEEDS_RESET_FOR_DATABASE_MIGRATION:
        return InstantDocumentState.NEEDS_RESET_FOR_DATABASE_MIGRATION;
      case RESETTING_FOR_DATABASE_MIGRATION:
        return InstantDocumentState.RESETTING_FOR_DATABASE_MIGRATION;
      case CLEAN:
        return InstantDocumentState.CLEAN;
      case PENDING_CHANGES:
        return InstantDocumentState.DIRTY;
      case PUSHING_CHANGES:
        return InstantDocumentState.SENDING_CHANGES;
      case FETCHING_CHANGES:
        return InstantDocumentState.RECEIVING_CHANGES;
      case INVALID:
        return InstantDocumentState.INVALID;
      // Unmapped states silently become UNKNOWN, with no debug check, unlike the error-code
      // conversion.
      default:
        return InstantDocumentState.UNKNOWN;
    }
  }

  @NonNull
  public static InstantException convertNativeInstantErrorToInstantException(@NonNull NativeInstantError nativeError) {
    // The message and underlying error are passed through as given; only the code is translated.
    return new InstantException(convertNativeErrorCodeToInstantErrorCode(nativeError.getCode()), nativeError.getMessage(),
      nativeError.getUnderlyingError());
  }
}
