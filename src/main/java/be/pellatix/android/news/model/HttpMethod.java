package be.pellatix.android.news.model;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

public enum HttpMethod {
	GET() {

		@Override
		public final HttpUriRequest getHttpUriRequest(final String uri) {
			return new HttpGet(uri);
		}

	},
	POST() {

		@Override
		public final HttpUriRequest getHttpUriRequest(final String uri) {
			return new HttpPost(uri);
		}

	},
	PUT() {

		@Override
		public final HttpUriRequest getHttpUriRequest(final String uri) {
			return new HttpPut(uri);
		}
	},
	DELETE() {
		@Override
		public final HttpUriRequest getHttpUriRequest(final String uri) {
			return new HttpDelete(uri);
		}
	};

	/**
	 * Builds the Apache HttpClient request object for this method and URI.
	 */
	public abstract HttpUriRequest getHttpUriRequest(String uri);
}
