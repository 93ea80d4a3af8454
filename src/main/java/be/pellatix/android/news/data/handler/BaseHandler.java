package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that checks the owning task's cancellation before every start and end tag, so a
 * cancelled task stops parsing at the next element. Subclasses fill in the hooks instead of
 * overriding the final callbacks.
 */
public abstract class BaseHandler extends DefaultHandler {

    private final AsyncTask task;

    protected StringBuilder stringBuilder;

    protected BaseHandler(final AsyncTask task) {
        this.task = task;
    }

    /**
     * Matches on either name, so the check holds whether or not the parser is namespace-aware.
     */
    protected final boolean isElement(final String element, final String localName, final String qName) {
        return element.equals(localName) || element.equals(qName);
    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
        checkState();
        doStartElement(localName, qName, attributes);
    }

    protected abstract void doStartElement(String localName, String qName, Attributes attributes);

    @Override
    public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
        checkState();
        doEndElement(localName, qName);
    }

    protected void doEndElement(final String localName, final String qName) {
        // Default Implementation
    }

    private void checkState() throws SAXException {
        // A null task means parsing can never be cancelled.
        if (task != null && task.isCancelled()) {
            throw new SAXException("Task cancelled");
        }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        // Text is collected only while a subclass has set a builder; a null builder drops text
        // between elements.
        if (stringBuilder != null) {
            stringBuilder.append(ch, start, length);
        }
    }
}
