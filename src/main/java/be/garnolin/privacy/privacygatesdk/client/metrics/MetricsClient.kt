package be.garnolin.privacy.privacygatesdk.client.metrics

import android.util.Log
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.getDeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each metric call starts its own coroutine, so sending never blocks or throws into the caller.
 */
class MetricsClient(private val integratorId: String) {

  private val baseUrl = "https://pg.garnolin.net"
  private val metricsClientAdapter: MetricsClientAdapter =
  Retrofit.Builder()
      .baseUrl(baseUrl)
      .addConverterFactory(GsonConverterFactory.create())
      .client(
          OkHttpClient()
              .newBuilder()
              .build())
      .build()
      .create(MetricsClientAdapter::class.java)

  /**
   * Send a metric to the backend
   *
   * @param errorMessage ErrorMessage
   * @param errorType ErrorType
   * @param errorDetails string
   */
  internal fun sendErrorMetric(
      errorMessage: ErrorMessage,
      errorType: ErrorType,
      errorDetails: String
  ) {
    // A fresh scope per call means launched sends are not cancelled with any caller lifecycle;
    // failures go to the catch below or the shared handler.
    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
      try {
        val body = PostMetricsBody(
            errorMessage = errorMessage.value,
            errorDetails = errorDetails,
            errorType = errorType,
            integratorId = integratorId,
            sdkVersion = "2.4.0",
            mobileOsVersion = getDeviceInfo().mobileOsVersion,
            androidApiLevel = getDeviceInfo().androidApiLevel,
            device = getDeviceInfo().device
        )
        // Any network or HTTP failure lands in the catch and is only logged, so a lost metric is
        // never retried.
        metricsClientAdapter.sendMetrics(body)
      } catch (e: Exception) {
        Log.e("PRIVACY_GATE_SDK", "Sending error metrics failed", e)
      }
    }
  }
}
