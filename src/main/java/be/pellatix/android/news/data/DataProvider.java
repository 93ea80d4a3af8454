package be.pellatix.android.news.data;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.handler.PushChannelListHandler;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DataProvider {
	public static final String UTF_8 = "utf-8";
	private static final String TAG = "DataProvider";

	private static DataProvider dataProvider = null;

	private DataProvider() {

	}

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public synchronized static DataProvider getInstance() {
		if (null == dataProvider)
			dataProvider = new DataProvider();
		return dataProvider;
	}

	public void postPoll(final Context context, final int pollId, final int choiceId, final AsyncTask<?, ?, ?> task) {
		try {
			final String topicUrl = BackendV2Settings.getPollUrl(pollId, choiceId, context);
			// A null handler is passed, so the response is only fetched, not read into any model;
			// any failure is logged and not rethrown.
			parse(topicUrl, null,task);
		} catch (final Exception e) {
			LogUtil.w(TAG, "Could not post poll", e);
		}
	}

	public List<PushChannel> getPushChannels(final Context context, final AsyncTask<?, ?, ?> task)
			throws TaskCancelledException, IOException, ParserConfigurationException, SAXException {
		final StringBuilder url = new StringBuilder(AppConfig.getJspUrl(context, BackendJsp.JSP_CHANNEL_LIST));
		url.append("?publicationId=");
		url.append(context.getString(R.string.applicationId));
		final PushChannelListHandler handler = new PushChannelListHandler(task);
		parse(url.toString(), handler,task);
		return handler.getPushChannelList();
	}


	/**
	 * Parses xml file using a SAX parser.
	 * 
	 * @param fileUrl url to the xml
	 * @param handler defines rules for parsing xml
	 * @param task the asynctask of which the process is stopped when cancelled. Null if not applicable.
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	private void parse(final String fileUrl, final ContentHandler handler, final AsyncTask task) throws TaskCancelledException, IOException, ParserConfigurationException, SAXException {
		parse(fileUrl, handler, UTF_8,task);
	}

	/**
	 * Parses xml file using a SAX parser.
	 * 
	 * @param fileUrl url to the xml
	 * @param handler defines rules for parsing xml
	 * @param encoding the file's encoding
	 * @param task the asynctask of which the process is stopped when cancelled. Null if not applicable.
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	private static void parse(final String fileUrl, final ContentHandler handler, final String encoding, final AsyncTask task) throws TaskCancelledException, IOException,
			ParserConfigurationException, SAXException {
		InputStream localInputStream = null;
		BufferedInputStream bis = null;
		final URL url = new URL(fileUrl);
		final URLConnection urlConnection = url.openConnection();
		// Connect timeout 5 s and read timeout 10 s, so a stalled backend cannot block the task
		// indefinitely.
		urlConnection.setConnectTimeout(5000);
		urlConnection.setReadTimeout(10000);

		// Checked before and after opening the stream so a cancelled task stops before the network
		// read and before parsing.
		if (task != null && task.isCancelled())
			throw new TaskCancelledException();

		try {
			localInputStream = urlConnection.getInputStream();
			bis = new BufferedInputStream(localInputStream);

			if (task != null && task.isCancelled())
				throw new TaskCancelledException();

			parse(bis, handler, encoding, task );

		} finally {
			// Both streams are closed even when parsing throws or the task is cancelled.
			IOUtil.closeQuietly(localInputStream, bis);
		}
	}

	public static void parse(final InputStream inputStream, final ContentHandler handler, final String encoding, final AsyncTask task) throws TaskCancelledException, IOException,
			ParserConfigurationException, SAXException {
		// Get a SAXParser from the SAXPArserFactory
		final SAXParserFactory spf = SAXParserFactory.newInstance();
		final SAXParser sp = spf.newSAXParser();
		// Get the XMLReader of the SAXParser we created
		final XMLReader xmlReader = sp.getXMLReader();

		xmlReader.setContentHandler(handler);
		// Never resolve external entities of the downloaded xml
		xmlReader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(final String publicId, final String systemId) {
				// Returning an empty source makes every external entity resolve to nothing, so the
				// parser never fetches outside content.
				return new InputSource(new StringReader(""));
			}
		});

		try {

			final InputSource is = new InputSource(inputStream);

			// A null encoding lets the parser detect the encoding from the document itself.
			if (encoding != null)
				is.setEncoding(encoding);

			if (task != null && task.isCancelled())
				throw new TaskCancelledException();

			xmlReader.parse(is);

			// A cancel during parsing is reported after the parse completes, so the handler's
			// results are discarded by the caller.
			if (task != null && task.isCancelled())
				throw new TaskCancelledException();

		} finally {
			// This method owns the stream and always closes it, even when the caller passed it in.
			IOUtil.closeQuietly(inputStream);
		}
	}

}
