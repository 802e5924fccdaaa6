package com.video.status.player.statusvideoforwhatsapp;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the content server stand-in (stubs/contentserver) once for this JVM; it stops with it.
 */
public final class ContentServerProcess {

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        final Process server = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", "target/classes", "contentserver.ContentServer", "--until-stdin-closes",
                "stubs", "target/content-server.p12")
                .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 600 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        for (int port : new int[]{80, 443}) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
