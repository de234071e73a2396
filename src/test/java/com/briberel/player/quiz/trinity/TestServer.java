/*
 * Manages the local HTTP server that the tests reach through GetServices.BaseUrl. start reuses a
 * server that already accepts connections on the port, or otherwise launches
 * stubs/server/AppServer.java with the running JDK and waits until it answers. stop ends a server
 * launched here and fails if anything still answers on the port afterwards. waitFor pumps the main
 * looper, where network replies are delivered, until a condition holds.
 */
package com.briberel.player.quiz.trinity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts and stops the app server stand-in (stubs/server) for the tests, and waits for replies.
 */
public final class TestServer {
    /**
     * Must equal the port in GetServices.BaseUrl.
     */
    static final int PORT = 8089;
    static Process process;

    public static void start() throws Exception {
        if (answers()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Running a .java file directly uses the java launcher's source-file mode; the server's
        // output is discarded.
        process = new ProcessBuilder(java, "stubs/server/AppServer.java", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The hook kills the server if the JVM exits without stop being called.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!answers()) {
            // Gives up after 60 seconds, or at once if the process has already exited.
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                throw new IllegalStateException("the server stand-in did not start");
            }
            Thread.sleep(100);
        }
    }

    public static void stop() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
        // A server that still answers after stopping was not launched by start.
        if (answers()) {
            throw new IllegalStateException("a server stand-in started outside the tests is still running on " + PORT);
        }
    }

    static boolean answers() {
        // Only a connection is attempted; any IOException counts as not answering.
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from the network. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20-second limit for each wait.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for a reply");
            }
            // idleFor runs callbacks that are due, and the sleep gives background HTTP threads
            // time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
