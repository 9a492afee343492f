// Stand-in for the app's backend server (not available): the job of one endpoint.
package com.live.fox.stubserver;

/**
 * Answers one path: returns the envelope's data, or throws ApiException for a failure code.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request request);
}
