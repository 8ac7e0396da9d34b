/*
 * Stand-in for the TrueTime library (com.instacart.library.truetime), which no registry here serves.
 * Asks an NTP server once through commons-net and keeps the offset to the device clock; now() is the
 * device clock corrected by that offset. The system property nabl.ntp (host:port) overrides the host.
 */
package com.instacart.library.truetime;

import android.content.Context;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;
import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx {
    private static final TrueTimeRx INSTANCE = new TrueTimeRx();
    private static volatile Long offset;
    private int timeout = 30_000;
    private int retryCount = 1;

    public static TrueTimeRx build() {
        return INSTANCE;
    }

    public TrueTimeRx withConnectionTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public TrueTimeRx withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * The context is ignored and no cache is kept, so now() throws after a restart until
     * initializeRx succeeds again; the library instead stores the result in shared preferences.
     */
    public TrueTimeRx withSharedPreferencesCache(Context context) {
        return this;
    }

    /**
     * The flag is ignored; nothing is logged.
     */
    public TrueTimeRx withLoggingEnabled(boolean enabled) {
        return this;
    }

    public Single<Date> initializeRx(final String ntpHost) {
        return Single.fromCallable(() -> {
            String host = System.getProperty("nabl.ntp", ntpHost);
            int port = 123;
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            }
            NTPUDPClient client = new NTPUDPClient();
            client.setDefaultTimeout(timeout);
            try {
                TimeInfo info = client.getTime(InetAddress.getByName(host), port);
                info.computeDetails();
                offset = info.getOffset() == null ? 0L : info.getOffset();
            } finally {
                client.close();
            }
            return now();
        }).retry(Math.max(0, retryCount - 1));
    }

    public static boolean isInitialized() {
        return offset != null;
    }

    public static Date now() {
        if (offset == null) {
            throw new IllegalStateException("TrueTime was not initialized successfully yet");
        }
        return new Date(System.currentTimeMillis() + offset);
    }
}
