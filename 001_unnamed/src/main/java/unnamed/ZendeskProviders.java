/*
 * Static factories that build the threading, main-thread handler and helper objects used
 * elsewhere. The scheduled executor is exposed a second time as a plain ExecutorService, so both
 * views share one thread pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import zendesk.core.MediaFileResolver;

public abstract class ZendeskProviders {

    public static ScheduledExecutorService createScheduledExecutor() {
        // Keeps five core threads; the counter gives names ZendeskThread-0, ZendeskThread-1 and so
        // on.
        return Executors.newScheduledThreadPool(5, new ThreadFactory() {
            public final AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, String.format(Locale.ENGLISH, "ZendeskThread-%d", threadCounter.getAndIncrement()));
                // 10 equals Thread.MAX_PRIORITY.
                thread.setPriority(10);
                return thread;
            }
        });
    }

    public static ExecutorService toExecutorService(ScheduledExecutorService scheduledExecutorService) {
        // Returns the same object, so shutting down either reference stops both.
        return scheduledExecutorService;
    }

    public static Handler provideMainHandler() {
        // Bound to the main looper, so posted work runs on the UI thread.
        return new Handler(Looper.getMainLooper());
    }

    public static MediaUploader createMediaUploader(MediaFileResolver mediaFileResolver, ExecutorService executorService) {
        return new MediaUploader(mediaFileResolver, executorService);
    }


    public static Clock createSdkSettings() {
        return new Clock();
    }

    public static ActivityPermissionHelper createActivityHelper(AppCompatActivity appCompatActivity) {
        return new ActivityPermissionHelper(appCompatActivity);
    }

    public static boolean isAgentTyping(zendesk.classic.messaging.j messaging) {
        return messaging.f().e();
    }
}
