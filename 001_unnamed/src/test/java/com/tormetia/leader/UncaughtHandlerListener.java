package com.tormetia.leader;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test JVM set-up (surefire listener): gives the JVM a default uncaught-exception handler, as an Android process always
 * has one. Crashlytics' handler hands an uncaught exception on to the default handler, and calls System.exit(1) where
 * there is none: an earlier test method's request still running on a network thread when the next method's App is
 * created would otherwise end the whole fork without a report. The handler prints the exception, as the JVM does.
 */
public class UncaughtHandlerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("Exception in thread \"" + thread.getName() + "\"");
            error.printStackTrace();
        });
    }
}
