/*
 * On each start(), one background thread waits testDelay and posts onStart. It then measures ping
 * as the TCP connect time to the server's host and port. Next comes a download phase reading the
 * GET body, then an upload phase POSTing up to 4 MiB; each phase is capped at phaseMillis. Finally
 * it posts onFinish. Every callback goes through post(), which drops it on the main thread if
 * stop() ran, or a later start() replaced the thread, before it executes. Builder fixes the
 * callbacks and timing; a positive sample count overrides the progress interval.
 */
package com.zensaza.traffic.util.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Measures the network: the ping (time to connect to the speed-test server), then the download and
 * the upload speed in bytes per second, reported every progress interval while each runs. Listeners
 * are called on the main thread; -1 is a speed not measured (yet or at all).
 */
public class SpeedTester {
    /** The speed-test server: GET gives bytes to download, POST takes the uploaded ones. */
    public static String serverUrl = "http://127.0.0.1:8080/speedtest";
    /**
     * Used as each phase's length when Builder.setDurationMillis is not called.
     */
    private static final long PHASE_MILLIS = 5000;
    /**
     * 4 MiB, which is 4,194,304 bytes. Fixed-length streaming needs the body size declared before
     * writing.
     */
    private static final int UPLOAD_BYTES = 4 * 1024 * 1024;

    public interface PingCallback {
        void onPing(String ping);
    }

    public interface SpeedListener {
        /**
         * During download this gets (speed, -1). During upload it gets (the download result,
         * speed).
         */
        void onProgress(long download, long upload);

        void onFinish(long download, long upload);

        void onStart();
    }

    /**
     * Every listener call is posted here, so listeners run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PingCallback pingCallback;
    private final SpeedListener speedListener;
    private final int progressInterval;
    private final long testDelay;
    private final long phaseMillis;
    /**
     * Both are written by start() and stop() on the caller's thread and read by the worker and
     * main threads, hence volatile.
     */
    private volatile boolean stopped;
    private volatile Thread thread;

    private SpeedTester(Builder builder) {
        pingCallback = builder.pingCallback;
        speedListener = builder.speedListener;
        progressInterval = builder.progressInterval;
        testDelay = builder.testDelay;
        phaseMillis = builder.durationMillis;
    }

    /**
     * A previous run is not stopped here. Its thread no longer equals thread, so its posts are
     * dropped, and its loops end at their next stoppedFor check.
     */
    public void start() {
        stopped = false;
        thread = new Thread(this::run);
        thread.start();
    }

    /**
     * The interrupt ends the initial sleep. A blocked socket read or write is not woken by it, so
     * a phase ends at its next loop check or at the 3000 ms timeout.
     */
    public void stop() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * owner is the worker thread posting the callback. The check runs on the main thread when the
     * Runnable executes, so anything queued before stop() is still dropped.
     */
    private void post(Runnable r) {
        Thread owner = Thread.currentThread();
        mainHandler.post(() -> {
            if (!stoppedFor(owner)) {
                r.run();
            }
        });
    }

    /**
     * True once stopped, or once a newer start() has put another thread in place.
     */
    private boolean stoppedFor(Thread owner) {
        return stopped || owner != thread;
    }

    private void run() {
        try {
            // An interrupt during the delay returns with no callbacks at all, not even onStart or
            // onFinish.
            Thread.sleep(testDelay);
        } catch (InterruptedException e) {
            return;
        }
        // The method reference is evaluated here on the worker thread, so a null speedListener
        // throws at this point; one must be set before start().
        post(speedListener::onStart);
        String ping = ping();
        post(() -> pingCallback.onPing(ping));
        long download = measure(-1, true);
        // When stopped after the download, upload is not attempted and reports -1. onFinish is
        // then posted but dropped by post.
        long upload = stoppedFor(Thread.currentThread()) ? -1 : measure(download, false);
        post(() -> speedListener.onFinish(download, upload));
    }

    private String ping() {
        try {
            URL url = new URL(serverUrl);
            // begin is taken before the address is built, so the time includes resolving the host
            // as well as the connect.
            long begin = SystemClock.elapsedRealtime();
            try (Socket socket = new Socket()) {
                // A URL without an explicit port gives -1, so the scheme's default is used: 80 for
                // http. The connect is given up after 3000 ms.
                socket.connect(new InetSocketAddress(url.getHost(), url.getPort() < 0 ? url.getDefaultPort() : url.getPort()), 3000);
            }
            return String.valueOf(SystemClock.elapsedRealtime() - begin);
        } catch (Exception e) {
            // Any failure, including a malformed serverUrl, gives a null ping, which is still
            // passed to onPing.
            return null;
        }
    }

    /** Bytes per second of one phase, or -1 when it fails; reports its progress as it goes. */
    private long measure(long download, boolean isDownload) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            byte[] buffer = new byte[16 * 1024];
            // Wall-clock start of the phase; rate() measures elapsed time from it.
            long begin = System.currentTimeMillis();
            long lastReport = begin;
            long bytes = 0;
            if (isDownload) {
                InputStream in = connection.getInputStream();
                int n;
                // Download stops on stop, once phaseMillis has elapsed, or at end of stream (read
                // returns -1). Time is checked only before a read, so a read blocked up to 3000 ms
                // can run past phaseMillis.
                while (!stoppedFor(Thread.currentThread()) && System.currentTimeMillis() - begin < phaseMillis && (n = in.read(buffer)) > 0) {
                    bytes += n;
                    // report returns the time of its last sent report, which becomes the new
                    // throttle reference.
                    lastReport = report(begin, lastReport, bytes, download, true);
                }
            } else {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
                OutputStream out = connection.getOutputStream();
                while (!stoppedFor(Thread.currentThread()) && bytes < UPLOAD_BYTES && System.currentTimeMillis() - begin < phaseMillis) {
                    // 4,194,304 / 16,384 is exactly 256 full chunks, so n stays 16,384 here unless
                    // the buffer size changes.
                    int n = (int) Math.min(buffer.length, UPLOAD_BYTES - bytes);
                    out.write(buffer, 0, n);
                    bytes += n;
                    lastReport = report(begin, lastReport, bytes, download, false);
                }
                // When stop or the time limit cut the body short, the rate covers the bytes
                // written so far. The stream is not closed and no response is read; finally still
                // disconnects.
                if (bytes < UPLOAD_BYTES) {
                    return rate(bytes, begin);
                }
                out.close();
                // Waits for the server's response, so that wait counts toward the upload time. For
                // example, 4,194,304 bytes over 2,000 ms gives 2,097,152 B/s.
                connection.getResponseCode();
            }
            return rate(bytes, begin);
        } catch (Exception e) {
            // Any I/O or URL failure makes the phase's result -1, which is also what onFinish
            // receives.
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private long report(long begin, long lastReport, long bytes, long download, boolean isDownload) {
        long now = System.currentTimeMillis();
        // Throttles to at most one report per progressInterval milliseconds. With the default of
        // 100, the first report comes no earlier than 100 ms into the phase.
        if (now - lastReport < progressInterval) {
            return lastReport;
        }
        long speed = rate(bytes, begin);
        // speed is captured now, so the main thread sees the value from this moment even if it
        // runs later.
        post(() -> speedListener.onProgress(isDownload ? speed : download, isDownload ? -1 : speed));
        return now;
    }

    private static long rate(long bytes, long begin) {
        // Bytes times 1000 over elapsed milliseconds gives bytes per second. For example,
        // 1,048,576 bytes after 500 ms gives 2,097,152. The floor of 1 ms avoids division by zero
        // right after begin.
        return bytes * 1000 / Math.max(1, System.currentTimeMillis() - begin);
    }

    public static class Builder {
        /**
         * A no-op default so the ping post never calls a null callback; speedListener has no
         * default.
         */
        private PingCallback pingCallback = ping -> { };
        private SpeedListener speedListener;
        private int progressInterval = 100;
        /**
         * The default 0 starts the test at once.
         */
        private long testDelay;
        private long durationMillis = PHASE_MILLIS;
        /**
         * 0 by default, which leaves progressInterval as set.
         */
        private int sampleCount;

        public Builder setPingCallback(PingCallback pingCallback) {
            this.pingCallback = pingCallback;
            return this;
        }

        public Builder setSpeedListener(SpeedListener speedListener) {
            this.speedListener = speedListener;
            return this;
        }

        public Builder setProgressInterval(int progressInterval) {
            this.progressInterval = progressInterval;
            return this;
        }

        public Builder setTestDelay(long testDelay) {
            this.testDelay = testDelay;
            return this;
        }

        /** How long each phase (download, upload) runs. */
        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        /** How many progress reports each phase gives, spread over its duration. */
        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public SpeedTester build() {
            if (sampleCount > 0) {
                // Overrides any setProgressInterval value. For example, 5000 ms and 10 samples
                // give 500 ms; 5 ms and 10 samples give 0, floored to 1.
                progressInterval = (int) Math.max(1, durationMillis / sampleCount);
            }
            return new SpeedTester(this);
        }
    }
}
