/*
 * Holds three shared Executor instances: one posts work to the UI thread through ThreadRunner, one
 * hands it to ThreadRunner's background path, and one runs it at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AppExecutors {
    
    public static final Executor uiExecutor = new Executor() {
        
        @Override
        public void execute(Runnable runnable) {
            ThreadRunner.runOnUiThread(runnable);
        }
        }
;
    public static final Executor workerExecutor = new Executor() {
        
        @Override
        public void execute(Runnable runnable) {
            ThreadRunner.runInBackground(runnable);
        }
        }
;
    public static final Executor directExecutor = new Executor() {
        
        @Override
        public void execute(Runnable runnable) {
            // The task runs synchronously inside execute, so any exception it throws reaches the
            // caller.
            runnable.run();
        }
        }
;

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getUiExecutor() {
        return uiExecutor;
    }
}
