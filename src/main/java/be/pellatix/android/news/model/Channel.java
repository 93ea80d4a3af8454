package be.pellatix.android.news.model;

import be.pellatix.android.news.util.LongUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as its own Gson deserializer, reading a channel and one level of sub channels.
 */
public class Channel implements JsonDeserializer<Channel> {

    private Long id;
    private String name;

    @SerializedName("sub_channels")
    private final List<Channel> subchannels = new ArrayList<Channel>();


    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<Channel> getSubchannels() {
        return subchannels;
    }

    private void addSubchannel(final Channel subchannel) {
        subchannels.add(subchannel);
    }

    public boolean hasSubchannels() {
        return !subchannels.isEmpty();
    }

    /**
     * Equality and hash use only the id, and both throw if the id is null.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        boolean equals = false;
        if (o instanceof Channel) {
            final Channel channel = (Channel) o;
            equals = id.equals(channel.getId());
        }
        return equals;
    }

    @Override
    public Channel deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        final JsonObject mainJson = json.getAsJsonObject();
        final Channel mainChannel = parseChannelObject(mainJson);
        if (mainJson.has("sub_channels")) {
            final JsonArray subChannelsJson = mainJson.getAsJsonArray("sub_channels");
            // Sub channels are parsed flat; any sub channels nested inside them are ignored.
            for (final JsonElement subChannelJson : subChannelsJson) {
                final Channel subchannel = parseChannelObject(subChannelJson.getAsJsonObject());
                mainChannel.addSubchannel(subchannel);
            }
        }
        return mainChannel;
    }

    private Channel parseChannelObject(final JsonObject jsonObject) {
        final Channel result = new Channel();
        // The id is read as a string and parsed by LongUtil.parseLongSilently. A missing "id" or
        // "name" key throws NullPointerException.
        result.setId(LongUtil.parseLongSilently(jsonObject.get("id").getAsString()));
        result.setName(jsonObject.get("name").getAsString());
        return result;
    }

}
