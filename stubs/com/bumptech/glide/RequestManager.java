// Stand-in for RequestManager (Glide, com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

public class RequestManager {
    RequestManager() {
    }

    /** A http(s) URL, a content/file/resource URI, or a file path. */
    public RequestBuilder load(String string) {
        return new RequestBuilder(string);
    }

    public RequestBuilder load(byte[] bytes) {
        return new RequestBuilder(bytes);
    }
}
