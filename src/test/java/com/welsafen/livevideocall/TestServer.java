package com.welsafen.livevideocall;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Makes sure the stand-in server (stubs/server/server.js) answers at LIVEVIDEOCALL_SERVER: starts it
 * on that URL's port unless something already answers there, and stops it when the JVM exits.
 */
public class TestServer {

    private static Process process;

    public static synchronized void ensureStarted() {
        String server = System.getenv("LIVEVIDEOCALL_SERVER");
        if (server == null || server.isEmpty()) {
            server = "http://127.0.0.1:8765";
        }
        if (answers(server) || process != null) {
            return;
        }
        try {
            ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js");
            builder.environment().put("PORT", String.valueOf(new URL(server).getPort()));
            // Its log goes to the build dir (-Dbuild.dir reaches the tests; surefire owns stdout here).
            builder.redirectErrorStream(true);
            builder.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("build.dir", "target"), "server.log")));
            process = builder.start();
        } catch (Exception e) {
            throw new IllegalStateException("cannot start node stubs/server/server.js", e);
        }
        Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 100 && !answers(server); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!answers(server)) {
            throw new IllegalStateException("the stand-in server does not answer at " + server);
        }
    }

    /** Takes the rooms that devices of other tests left waiting, so that the next two pair with each other. */
    public static void takeWaitingRooms() throws Exception {
        String server = System.getenv().getOrDefault("LIVEVIDEOCALL_SERVER", "http://127.0.0.1:8765");
        for (int i = 0; i < 20; i++) {
            HttpURLConnection pair = (HttpURLConnection) new URL(server + "/pair").openConnection();
            pair.setDoOutput(true);
            pair.setReadTimeout(1000);
            pair.getOutputStream().write(("device_id=taker-" + System.nanoTime()).getBytes());
            try {
                pair.getResponseCode();
            } catch (SocketTimeoutException e) {
                // Nobody waits: this request gives up, and the server forgets it.
                pair.disconnect();
                Thread.sleep(100);
                return;
            }
        }
    }

    private static boolean answers(String server) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/ads").openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(2000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
