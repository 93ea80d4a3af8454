package be.garnolin.privacy.privacygatesdk.client.metrics

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The suspend function returns Unit, so the response body is ignored.
 */
interface MetricsClientAdapter {
  @POST("/api/metrics")
  suspend fun sendMetrics(@Body metrics: PostMetricsBody)
}
