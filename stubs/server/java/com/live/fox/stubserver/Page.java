// Stand-in for the app's backend server (not available): a web page it serves as is.
package com.live.fox.stubserver;

/**
 * A handler's answer that is sent as it is (HTML, for instance) instead of in the JSON envelope.
 */
public class Page {
    final String contentType;
    final byte[] body;

    public Page(String contentType, String body) {
        this(contentType, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A binary answer (an uploaded image, for instance). */
    public Page(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }
}
