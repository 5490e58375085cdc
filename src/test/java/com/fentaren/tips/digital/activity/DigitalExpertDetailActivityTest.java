/*
 * Launches the expert page for one expert id and expects the launch or the settle to end in a
 * StringIndexOutOfBoundsException thrown from within a parseColor call. Afterwards the server log
 * must still hold the expert-plan request with state=0, which shows the exception comes after that
 * load. The server is started before and stopped after each test.
 */
package com.fentaren.tips.digital.activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The expert page: its draw-state buttons take their text colours from blank literals of the first
 * commit (Color.parseColor("")), so the page stops when they are bound after the expert has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalExpertDetailActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        AppHost.pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theStateButtonsBlankColourStopsThePageOnceTheExpertHasLoaded() throws Exception {
        try {
            AppHost.launch(AppHost.routeIntent("/digital/expert/detail").putExtra("expertId", "3001"));
            AppHost.settle(500);
            // Reaching fail() means no exception came, which counts as a failure.
            fail();
        } catch (StringIndexOutOfBoundsException e) {
            assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor")));
        }
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /digital/digitalExpertProj.do") && r.contains("state=0")));
    }
}
