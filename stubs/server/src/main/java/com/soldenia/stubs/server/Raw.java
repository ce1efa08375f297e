/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

/** A handler's answer sent as it is, not in the JSON envelope: a stored file or a plain page. */
final class Raw {
    final String contentType;
    final byte[] bytes;

    Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
