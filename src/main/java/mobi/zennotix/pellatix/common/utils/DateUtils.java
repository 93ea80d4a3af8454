package mobi.zennotix.pellatix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
	
	private static final Locale locale = new Locale("nl", "BE");
	/**
	 * SimpleDateFormat is not thread-safe, and these shared instances are used without
	 * synchronisation.
	 */
	private static final SimpleDateFormat publicationDateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
	private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	
	/**
	 * Returns 0 for null or unparsable input, so callers cannot tell epoch 0 apart from a failure.
	 */
	public static final long getDateInMilliseconds(String dateString) {
		long time = 0;
		
		if (dateString != null) {
			try {
				time = isoDateFormat.parse(dateString).getTime();
			} catch (ParseException e) { }
		}
		
		return time;
	}
	
	public static final String getPublicationDate(long timeInMillis) {
		return publicationDateFormat.format(timeInMillis);
	}
}
