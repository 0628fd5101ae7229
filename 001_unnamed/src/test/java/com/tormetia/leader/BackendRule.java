package com.tormetia.leader;

import com.tormetia.stubs.backend.BackendServer;
import org.junit.rules.ExternalResource;

/** Test helper: the backend stand-in on a free port of this machine for a test class, the app's base URLs pointed at it. */
public class BackendRule extends ExternalResource {

    private BackendServer backend;

    @Override
    protected void before() throws Exception {
        backend = new BackendServer(0, null);
        backend.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port() + "/");
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("backend.url");
    }
}
