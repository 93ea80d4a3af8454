package mobi.zennotix.pellatix.common.typeadapters;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import mobi.zennotix.pellatix.common.models.Size;

/**
 * Maps JSON objects of the form {"width": w, "height": h} to and from AdSize, so both directions
 * use the same two field names.
 */
public class AdSizeTypeAdapter extends TypeAdapter<AdSize> {

    @Override
    public AdSize read(JsonReader in) {
        Gson gson = new Gson();
        // The width and height fields of Size are read as they are, so a missing field yields
        // whatever default Size carries.
        Size s = gson.fromJson(in, Size.class);
        return new AdSize(s.width, s.height);
    }

    @Override
    public void write(JsonWriter out, AdSize value) throws IOException {
        out.beginObject();
        out.name("width");
        out.value(value.getWidth());
        out.name("height");
        out.value(value.getHeight());
        out.endObject();
    }
}
