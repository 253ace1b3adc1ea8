package parkserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in park server's data files (resources under {@code parkserver/}) and the templates in them, filled
 * when they are served: {@code {base}} becomes the server's own address, {@code {date:N}} the park's date N days
 * from today ({@code yyyy-MM-dd}), and a whole value {@code {time:H:mm}} or {@code {time:N H:mm}} that local time
 * in America/New_York today (or N days from today) as epoch seconds.
 */
final class Data {
    static final ObjectMapper JSON = new ObjectMapper();
    static final ZoneId PARK_ZONE = ZoneId.of("America/New_York");

    private static final Pattern TIME = Pattern.compile("\\{time:(?:(-?\\d+) )?(\\d{1,2}):(\\d{2})}");
    private static final Pattern DATE = Pattern.compile("\\{date:(-?\\d+)}");
    private static final DateTimeFormatter DB_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Data() {
    }

    static JsonNode load(String name) {
        try (InputStream in = stream(name)) {
            return JSON.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A resource's bytes, or null when there is none of that name. */
    static byte[] bytes(String name) {
        if (name.contains("..")) {
            return null;
        }
        try (InputStream in = Data.class.getResourceAsStream("/parkserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static InputStream stream(String name) throws IOException {
        InputStream in = Data.class.getResourceAsStream("/parkserver/" + name);
        if (in == null) {
            throw new IOException("missing data file parkserver/" + name);
        }
        return in;
    }

    /** A copy of node with its templates filled. */
    static JsonNode render(JsonNode node, String base) {
        if (node.isObject()) {
            ObjectNode copy = JSON.createObjectNode();
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                copy.set(field.getKey(), render(field.getValue(), base));
            }
            return copy;
        }
        if (node.isArray()) {
            ArrayNode copy = JSON.createArrayNode();
            node.forEach(item -> copy.add(render(item, base)));
            return copy;
        }
        if (!node.isTextual()) {
            return node;
        }
        String text = node.asText();
        Matcher time = TIME.matcher(text);
        if (time.matches()) {
            int days = time.group(1) == null ? 0 : Integer.parseInt(time.group(1));
            return LongNode.valueOf(time(days, Integer.parseInt(time.group(2)), Integer.parseInt(time.group(3))));
        }
        Matcher date = DATE.matcher(text.replace("{base}", base));
        StringBuilder out = new StringBuilder();
        while (date.find()) {
            date.appendReplacement(out, today().plusDays(Integer.parseInt(date.group(1))).toString());
        }
        date.appendTail(out);
        return TextNode.valueOf(out.toString());
    }

    static LocalDate today() {
        return LocalDate.now(PARK_ZONE);
    }

    /** Epoch seconds of a local time in the park, days from today. */
    static long time(int days, int hour, int minute) {
        return today().plusDays(days).atTime(hour, minute).atZone(PARK_ZONE).toEpochSecond();
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Now in the park, as the account records write it: {@code yyyy-MM-dd HH:mm:ss}. */
    static String nowText() {
        return ZonedDateTime.now(PARK_ZONE).format(DB_FORMAT);
    }
}
