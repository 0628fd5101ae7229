/*
 * Turns Java thread stack traces into Sentry thread records. Both collect methods build a map from
 * each thread to its stack trace and pass it to collectThreads. collectThreads adds the calling
 * thread if the map lacks it, decides whether each entry is marked crashed, and converts it
 * through createThreadInterface. That conversion copies the thread's name, priority, id, daemon
 * flag and state. It attaches frames from the stack trace factory only when the options ask for
 * stack traces.
 */
package unnamed;

import io.sentry.SentryOptions;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.SentryThread;
import io.sentry.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ThreadStackCollector {

    public final StackTraceFactory stackTraceFactory;
    public final SentryOptions options;

    public ThreadStackCollector(StackTraceFactory sentryStackTraceFactory, SentryOptions options) {
        // Both collaborators are required, and a null for either is rejected at construction.
        this.stackTraceFactory = Objects.requireNonNull(sentryStackTraceFactory, "The SentryStackTraceFactory is required.");
        this.options = Objects.requireNonNull(options, "The SentryOptions is required");
    }

    public List<SentryThread> collectCurrentThread() {
        final Map<Thread, StackTraceElement[]> threadMap = new HashMap<>();
        final Thread currentThread = Thread.currentThread();
        // The map already holds the current thread, so collectThreads adds nothing. With null
        // mechanism ids and crashedOnly false, the single returned thread is marked crashed.
        threadMap.put(currentThread, currentThread.getStackTrace());
        return collectThreads(threadMap, null, false);
    }

    public List<SentryThread> collectAllThreads(
            List<Long> mechanismThreadIds, boolean currentThreadOnly) {
        final Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
        return collectThreads(threadMap, mechanismThreadIds, currentThreadOnly);
    }

    /**
     * Converts the given stacktraces into threads, adding the current thread if the map lacks it.
     *
     * @param threadMap the thread map with all the threads and their stacktraces
     * @param mechanismThreadIds ids of the threads to mark as crashed
     * @param crashedOnly if true, no thread is marked as crashed
     * @return the list of threads with stack traces, or null if the map is empty
     */
    public List<SentryThread> collectThreads(
            Map<Thread, StackTraceElement[]> threadMap,
            List<Long> mechanismThreadIds,
            boolean crashedOnly) {
        final Thread currentThread = Thread.currentThread();
        if (!threadMap.isEmpty()) {
            final List<SentryThread> threads = new ArrayList<>();

            if (!threadMap.containsKey(currentThread)) {
                // This writes into the caller's map, so the map passed in must be modifiable.
                threadMap.put(currentThread, currentThread.getStackTrace());
            }

            for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
                final Thread thread = entry.getKey();

                // Worked example: with the current thread id 1 and mechanismThreadIds [5], threads
                // 1 and 5 are marked crashed and thread 7 is not when crashedOnly is false. When
                // crashedOnly is true, no thread is marked crashed, whatever the ids.
                final boolean crashed =
                        (thread == currentThread && !crashedOnly)
                                || (mechanismThreadIds != null
                                && mechanismThreadIds.contains(thread.getId())
                                && !crashedOnly);

                final SentryThread sentryThread =
                        createThreadInterface(crashed, entry.getValue(), entry.getKey());
                threads.add(sentryThread);
            }

            return threads;
        }

        // An empty map gives null rather than an empty list, and the current thread is not added
        // in that case, so callers must handle null.
        return null;
    }

    public final SentryThread createThreadInterface(
            boolean crashed, StackTraceElement[] stackTraceElements, Thread thread) {
        final SentryThread sentryThread = new SentryThread();
        sentryThread.setName(thread.getName());
        sentryThread.setPriority(thread.getPriority());
        sentryThread.setId(thread.getId());
        sentryThread.setDaemon(thread.isDaemon());
        sentryThread.setState(thread.getState().name());
        sentryThread.setCrashed(crashed);

        // Frames are computed for every thread, even when the options will then leave them
        // unattached.
        List<SentryStackFrame> frames = stackTraceFactory.getStackFrames(stackTraceElements, false);
        // A stack trace is attached only when the options enable it and the factory returned at
        // least one frame. Otherwise the record carries thread metadata alone.
        if (options.isAttachStacktrace() && frames != null && !frames.isEmpty()) {
            final SentryStackTrace stacktrace = new SentryStackTrace(frames);
            stacktrace.setSnapshot(true);
            sentryThread.setStacktrace(stacktrace);
        }

        return sentryThread;
    }
}
