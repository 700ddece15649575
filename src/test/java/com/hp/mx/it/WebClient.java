/*
 * Fetches pages as one browser session by keeping the name=value pair of the last Set-Cookie
 * header and sending it back on later requests. Each get fills the public status, location and
 * body fields for the test to read afterward.
 */
package com.hp.mx.it;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A browser of one session against the app that mvn verify starts on the loopback. */
public class WebClient {

    /**
     * The port comes from the mx.port system property and falls back to 8089.
     */
    public static final String BASE = "http://127.0.0.1:" + System.getProperty("mx.port", "8089");

    private String cookie;
    private String language = "en-US";
    public int status;
    public String location;
    public String body;

    public WebClient language(String acceptLanguage) {
        language = acceptLanguage;
        return this;
    }

    /** Requests the path (with its query) in this session; redirects are not followed. */
    public String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // A redirect is not followed, so its status and Location stay visible to the test.
        c.setInstanceFollowRedirects(false);
        c.setRequestProperty("Accept-Language", language);
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        String set = c.getHeaderField("Set-Cookie");
        // Only the part before the first ';' is kept, dropping cookie attributes; a later
        // Set-Cookie replaces the stored one.
        if (set != null)
            cookie = set.split(";")[0];
        // For status 400 and up the body comes from the error stream, which may be null and then
        // gives an empty body.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                bytes.write(buffer, 0, n);
            in.close();
        }
        // The body is always decoded as UTF-8, whatever charset the response declares.
        body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        return body;
    }
}
