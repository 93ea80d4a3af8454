package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel the reader can receive push messages of; a channel can group sub channels.
 */
public class PushChannel implements Serializable {

	private static final String PREFERENCE_PREFIX = "push_channel#";

	private String id;

	private String key;

	private String name;

	private final List<PushChannel> children = new ArrayList<PushChannel>(0);

	/**
	 * The preference that says whether the reader receives the channel; the '#' marks it as a channel's
	 * (PreferencesUtil.isSubscribedToAnyChannel).
	 */
	public static String getKey(PushChannel pushChannel) {
		return PREFERENCE_PREFIX + pushChannel.getKey();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PushChannel> getChildren() {
		return children;
	}

	public void addChild(PushChannel child) {
		children.add(child);
	}
}
