package be.pellatix.android.news.data.handler;

import android.os.AsyncTask;

import be.pellatix.android.news.model.PushChannel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a tree of channels: top-level channels go into the list, and channels nested under
 * subchannels become children of their parent.
 */
public class PushChannelListHandler extends BaseHandler {

    private static final String CHANNEL = "channel";

    private static final String ID = "id";
    private static final String KEY = "key";
    private static final String NAME = "name";

    private static final String SUBCHANNELS = "subchannels";
    private final LinkedList<PushChannel> tempStack = new LinkedList<PushChannel>();
    private PushChannel pushChannel;

    private List<PushChannel> pushChannelList;

    public PushChannelListHandler(final AsyncTask task) {
        super(task);
    }

    @Override
    public void doStartElement(final String localName, final String qName, final Attributes attributes) {
        if (isElement(CHANNEL, localName, qName)) {
            pushChannel = new PushChannel();
        } else if (isElement(ID, localName, qName) || isElement(NAME, localName, qName) || isElement(KEY, localName, qName) || isElement("type", localName, qName)) {
            stringBuilder = new StringBuilder();
        } else if (isElement(SUBCHANNELS, localName, qName)) {
            // Parks the current parent on the stack so nested channels can be built in the same
            // field; nesting depth is unbounded.
            tempStack.addFirst(pushChannel);
            pushChannel = null;
        }
    }

    @Override
    public void doEndElement(final String localName, final String qName) {
        if (isElement(ID, localName, qName)) {
            pushChannel.setId(stringBuilder.toString());
            stringBuilder = null;
        } else if (isElement(NAME, localName, qName)) {
            pushChannel.setName(stringBuilder.toString());
            stringBuilder = null;
        } else if (isElement(KEY, localName, qName)) {
            pushChannel.setKey(stringBuilder.toString());
            stringBuilder = null;
        } else if (isElement(SUBCHANNELS, localName, qName)) {
            // Restores the parent once its children are closed, so its remaining fields land on
            // it.
            pushChannel = tempStack.removeFirst();
        } else if (isElement(CHANNEL, localName, qName)) {
            // An empty stack means this channel is top-level.
            if (tempStack.isEmpty()) {
                pushChannelList.add(pushChannel);
            } else {
                tempStack.getFirst().addChild(pushChannel);
            }
            pushChannel = null;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A fresh list per document, so reusing the handler does not mix results.
        pushChannelList = new ArrayList<PushChannel>();
    }

    public List<PushChannel> getPushChannelList() {
        return pushChannelList;
    }
}
