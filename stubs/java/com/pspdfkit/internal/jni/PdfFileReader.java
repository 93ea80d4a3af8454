// Stand-in for the PDF SDK's native layer (JNI): a plain reader of PDF files that finds what the stand-in
// renderer needs, the pages in document order with their media boxes and rotation, the document information
// strings and the file version. Object streams compressed with FlateDecode are read; encrypted files are not.
package com.pspdfkit.internal.jni;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

final class PdfFileReader {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final RectF LETTER = new RectF(0f, 0f, 612f, 792f);

    @NonNull private final String text;
    @NonNull private final Map<Integer, String> objects = new HashMap<>();

    PdfFileReader(@NonNull byte[] data) {
        text = new String(data, StandardCharsets.ISO_8859_1);
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            objects.put(Integer.parseInt(m.group(1)), m.group(2));
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (body.contains("/ObjStm")) readObjectStream(body);
        }
    }

    @NonNull
    NativePDFVersion readVersion() {
        Matcher m = Pattern.compile("%PDF-(\\d)\\.(\\d)").matcher(text.substring(0, Math.min(text.length(), 1024)));
        return m.find() ? new NativePDFVersion(Byte.parseByte(m.group(1)), Byte.parseByte(m.group(2))) : new NativePDFVersion((byte) 1, (byte) 7);
    }

    /** The page boxes in document order, rotated by the pages' /Rotate. */
    @NonNull
    List<RectF> readPageBoxes() {
        List<RectF> boxes = new ArrayList<>();
        Integer root = null;
        for (Map.Entry<Integer, String> e : objects.entrySet()) {
            if (dict(e.getValue()).matches("(?s).*/Type\\s*/Catalog\\b.*")) {
                Integer pages = ref(e.getValue(), "Pages");
                if (pages != null) root = pages;
            }
        }
        if (root != null) {
            collectPages(root, null, 0, boxes, new HashSet<>());
        }
        if (boxes.isEmpty()) {
            // No page tree found: take the page objects in file order.
            for (String body : objects.values()) {
                if (dict(body).matches("(?s).*/Type\\s*/Page\\b(?!s).*")) boxes.add(rotated(box(body, null), rotation(body, 0)));
            }
        }
        return boxes;
    }

    private void collectPages(int number, @Nullable RectF inheritedBox, int inheritedRotation, List<RectF> out, Set<Integer> seen) {
        String body = objects.get(number);
        if (body == null || !seen.add(number)) return;
        String dict = dict(body);
        RectF box = box(body, inheritedBox);
        int rotation = rotation(body, inheritedRotation);
        if (dict.matches("(?s).*/Type\\s*/Pages\\b.*")) {
            String kids = array(dict, "Kids");
            if (kids == null) return;
            Matcher m = REF.matcher(kids);
            while (m.find()) collectPages(Integer.parseInt(m.group(1)), box, rotation, out, seen);
        } else {
            out.add(rotated(box == null ? LETTER : box, rotation));
        }
    }

    /** The information dictionary's text entries. */
    @NonNull
    HashMap<String, String> readInfo() {
        HashMap<String, String> info = new HashMap<>();
        Matcher m = Pattern.compile("/Info\\s+(\\d+)\\s+\\d+\\s+R").matcher(text);
        if (!m.find()) return info;
        String body = objects.get(Integer.parseInt(m.group(1)));
        if (body == null) return info;
        Matcher entry = Pattern.compile("/(\\w+)\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(body);
        while (entry.find()) info.put(entry.group(1), entry.group(2).replaceAll("\\\\(.)", "$1"));
        return info;
    }

    @Nullable
    private RectF box(String body, @Nullable RectF inherited) {
        String dict = dict(body);
        String array = array(dict, "MediaBox");
        if (array == null) {
            Integer ref = ref(dict, "MediaBox");
            if (ref != null && objects.containsKey(ref)) array = objects.get(ref);
        }
        if (array == null) return inherited;
        Matcher n = Pattern.compile("-?\\d*\\.?\\d+").matcher(array);
        float[] v = new float[4];
        int i = 0;
        while (i < 4 && n.find()) v[i++] = Float.parseFloat(n.group());
        if (i < 4) return inherited;
        return new RectF(Math.min(v[0], v[2]), Math.min(v[1], v[3]), Math.max(v[0], v[2]), Math.max(v[1], v[3]));
    }

    private static int rotation(String body, int inherited) {
        Matcher m = Pattern.compile("/Rotate\\s+(-?\\d+)").matcher(dict(body));
        return m.find() ? Integer.parseInt(m.group(1)) : inherited;
    }

    private static RectF rotated(RectF box, int rotation) {
        if (((rotation % 360) + 360) % 180 == 90) return new RectF(0f, 0f, box.height(), box.width());
        return new RectF(0f, 0f, box.width(), box.height());
    }

    /** The object's dictionary, without its stream data. */
    private static String dict(String body) {
        int stream = body.indexOf("stream");
        return stream < 0 ? body : body.substring(0, stream);
    }

    @Nullable
    private static String array(String dict, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s*\\[([^\\]]*)\\]").matcher(dict);
        return m.find() ? m.group(1) : null;
    }

    @Nullable
    private static Integer ref(String dict, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dict(dict));
        return m.find() ? Integer.parseInt(m.group(1)) : null;
    }

    private void readObjectStream(String body) {
        String dict = dict(body);
        Matcher n = Pattern.compile("/N\\s+(\\d+)").matcher(dict);
        Matcher first = Pattern.compile("/First\\s+(\\d+)").matcher(dict);
        if (!n.find() || !first.find() || !dict.contains("/FlateDecode")) return;
        int start = body.indexOf("stream") + "stream".length();
        if (body.startsWith("\r\n", start)) start += 2;
        else if (body.startsWith("\n", start) || body.startsWith("\r", start)) start += 1;
        int end = body.lastIndexOf("endstream");
        if (end < start) return;
        String content = inflate(body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        if (content == null) return;
        int count = Integer.parseInt(n.group(1));
        int offsetOfFirst = Integer.parseInt(first.group(1));
        String[] header = content.substring(0, Math.min(offsetOfFirst, content.length())).trim().split("\\s+");
        for (int i = 0; i < count && 2 * i + 1 < header.length; i++) {
            int number = Integer.parseInt(header[2 * i]);
            int from = offsetOfFirst + Integer.parseInt(header[2 * i + 1]);
            int to = 2 * i + 3 < header.length ? offsetOfFirst + Integer.parseInt(header[2 * i + 3]) : content.length();
            if (from <= to && to <= content.length() && !objects.containsKey(number)) objects.put(number, content.substring(from, to));
        }
    }

    @Nullable
    private static String inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
