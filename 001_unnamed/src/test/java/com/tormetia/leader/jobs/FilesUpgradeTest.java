package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.upgrade.FilesUpgradeWorker;
import android.content.Intent;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.FileEntity2;
import unnamed.FileRepositoryImpl;
import unnamed.SyncStatus;

/**
 * Job 16 (files upgrade worker): updating to a 4.x version queues the app's FilesUpgradeWorker (the upgrade receiver's
 * UpgradeHandler), and the worker, run as WorkManager would, sends the workspace's stored files up to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesUpgradeTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theUpgradeSendsTheStoredFilesUp() throws Exception {
        ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        storeDorasOffer(app, workspace, "file-up-1", SyncStatus.Companion.create(System.currentTimeMillis()));
        assertFalse(backendFiles(workspace).contains("file-up-1"));

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.5.0";
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        List<WorkInfo> queued = List.of();
        for (int i = 0; i < 300 && queued.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            queued = WorkManager.getInstance(app).getWorkInfosByTag("FilesUpgradeWorker").get();
        }
        assertEquals(1, queued.size());

        ListenableWorker.Result result = runWorker(app, FilesUpgradeWorker.class);
        String stored = backendFiles(workspace);
        assertTrue(result + " " + stored, stored.contains("file-up-1") && stored.contains("offer.pdf"));
    }

    /** Runs one of the app's workers as WorkManager would: made by its WorkerFactory, then started. */
    static ListenableWorker.Result runWorker(App app, Class<?> worker) throws Exception {
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(executor), WorkManager.getInstance(app).getConfiguration().getWorkerFactory(),
                null, (context, id, info) -> com.google.common.util.concurrent.Futures.immediateFuture(null));
        ListenableFuture<ListenableWorker.Result> result = WorkManager.getInstance(app).getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, worker.getName(), parameters).startWork();
        for (int i = 0; i < 600 && !result.isDone(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        return result.get();
    }

    /** Dora Field (contact-1) in the workspace, and her offer.pdf from the files server stored under the id and status. */
    static void storeDorasOffer(App app, String workspace, String fileId, SyncStatus status) throws Exception {
        long now = System.currentTimeMillis();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("contact-1", "Dora Field", "15550001111", workspace));
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2(fileId, "contact-1", "contact", "https://files.example.com/offer.pdf", null,
                "offer.pdf", "application/pdf", 2048L, workspace, now, now, "ann@example.com", "ann@example.com",
                status, null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The backend's files of the workspace (GET media/files, as the app's FileApi reads them). */
    static String backendFiles(String workspace) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("backend.url") + "api/v1/media/files").openConnection();
        c.setRequestProperty("Authorization", "Bearer id-token");
        c.setRequestProperty("x-syncai-workspace-id", workspace);
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
