/*
 * Sends a form request and returns the answer's body as text. execute URL-encodes params into a
 * form, opens a connection to url with both timeouts, writes the form as the body only when method
 * is 2, then reads the whole answer in charset.
 */
package rock.paper.scissors;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.io.ByteStreamsKt;

/**
 * A request with a form: with method 2 it is a POST whose body is the params, url-encoded in
 * charset; execute gives the answer's body.
 */
public final class HttpRequest {
    public String url;
    public int method;
    public String charset = "utf-8";
    /**
     * Both timeouts are in milliseconds; HttpURLConnection treats 0, the starting value, as no
     * limit.
     */
    public int connectTimeout;
    public int readTimeout;
    public final HashMap params = new HashMap();

    public String execute() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry entry : (Iterable<Map.Entry>) params.entrySet()) {
            // Pairs are joined with & and each key and value is encoded in charset, so a key a
            // with value x y becomes a=x+y; keys and values must be Strings or the cast fails.
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode((String) entry.getKey(), charset))
                    .append('=').append(URLEncoder.encode((String) entry.getValue(), charset));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        if (method == 2) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(charset));
            }
        }
        // getInputStream throws IOException for an error status, so a failed answer's body is not
        // returned; disconnect runs in either case.
        try (InputStream in = connection.getInputStream()) {
            return new String(ByteStreamsKt.readBytes(in), charset);
        } finally {
            connection.disconnect();
        }
    }
}
