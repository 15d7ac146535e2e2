/*
 * Turns an object into a JSON request body: the adapter writes it into an in-memory buffer, and
 * those bytes become a RequestBody tagged with the media type parsed once in the static block.
 */
package rock.paper.scissors;

import java.util.regex.Pattern;

public final class JsonBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE;

    public final JsonAdapter adapter;

    static {
        // Makes sure MediaType is initialised before parsing
        Pattern pattern = MediaType.PATTERN;
        JSON_MEDIA_TYPE = MediaTypes.parse("application/json; charset=UTF-8");
    }

    public JsonBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer buffer = new Buffer();
        BufferedSink bufferedSink = new BufferedSink(buffer);
        adapter.toJson(bufferedSink, obj);
        ByteString content = buffer.readByteString();
        return new RequestBody(JSON_MEDIA_TYPE, content);
    }
}
