/*
 * Lists the file names of five native shared libraries as one interface constant.
 */
package com.soldenia.doctor;

public interface Global {
    String[] libs = {
            "libliteavsdk.so",
            "libstlport_shared.so",
            "libTRAECodec.so",
            "libtraeimp-rtmp.so",
            "libtxffmpeg.so"
    };
}
