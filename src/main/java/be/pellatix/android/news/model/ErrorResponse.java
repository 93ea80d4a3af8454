package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * The error the backend sends back for a refused request.
 */
public class ErrorResponse implements Serializable {

	private int code;

	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
