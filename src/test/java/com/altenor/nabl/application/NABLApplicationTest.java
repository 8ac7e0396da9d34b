package com.altenor.nabl.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.instacart.library.truetime.TrueTimeRx;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.DatagramSocket;

import nablserver.SntpServer;

@RunWith(RobolectricTestRunner.class)
public class NABLApplicationTest {
    private static DatagramSocket silent;

    @BeforeClass
    public static void pointAtSilentHost() throws Exception {
        silent = new DatagramSocket(0);
        System.setProperty("nabl.ntp", "127.0.0.1:" + silent.getLocalPort());
    }

    @AfterClass
    public static void cleanUp() {
        silent.close();
        System.clearProperty("nabl.ntp");
    }

    @Test
    public void startWaitsForTrustedTimeFromTheNtpServer() throws Exception {
        // Another test class in this sandbox may have set the clock already: start from an unset clock.
        Field offset = TrueTimeRx.class.getDeclaredField("offset");
        offset.setAccessible(true);
        offset.set(null, null);
        NABLApplication application = (NABLApplication) RuntimeEnvironment.getApplication();
        application.initRxTrueTime();
        Thread.sleep(1500);
        assertFalse(TrueTimeRx.isInitialized());

        try (SntpServer sntp = new SntpServer(0)) {
            System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
            application.initRxTrueTime();
            long deadline = System.currentTimeMillis() + 10_000;
            while (!TrueTimeRx.isInitialized() && System.currentTimeMillis() < deadline) Thread.sleep(50);
            assertTrue(TrueTimeRx.isInitialized());
            assertTrue(Math.abs(TrueTimeRx.now().getTime() - System.currentTimeMillis()) < 5_000);
        }
    }
}
