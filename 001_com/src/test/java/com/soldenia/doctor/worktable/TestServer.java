package com.soldenia.doctor.worktable;

import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.stubs.server.StubServer;

/**
 * One stand-in server for every test class of this module: RetrofitHelpr keeps the base URL it first
 * builds for, so all classes in the test JVM must talk to the same server.
 */
final class TestServer {
    private static StubServer sServer;

    private TestServer() {
    }

    static synchronized StubServer get() throws Exception {
        if (sServer == null) {
            sServer = StubServer.start(0);
            System.setProperty(RetrofitHelpr.API_BASE_PROPERTY, sServer.baseUrl());
        }
        return sServer;
    }
}
