package com.wg.fang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wg.fang.server.FangServer;

import java.util.function.BooleanSupplier;

/** Starts the replacement server once per JVM, points the app at it, and waits for answers on the main looper. */
public final class AppTestSupport {
    private static FangServer server;

    private AppTestSupport() {
    }

    public static synchronized FangServer server() {
        if (server == null) {
            server = FangServer.start(0);
            System.setProperty("fang.base.url", server.baseUrl());
            System.setProperty("fang.img.url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (answers from the io threads are posted there). */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
