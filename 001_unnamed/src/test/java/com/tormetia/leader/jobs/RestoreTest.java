package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.Contact;
import unnamed.ContactRepository4;

/**
 * Job 18 (restore worker): a contact made on the device goes up in the app's global sync; a fresh install of the same
 * account runs the app's RestoreWorker (as WorkManager would) and has the contact back.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RestoreTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void a_contactMadeOnTheDeviceGoesUpInTheSync() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        Contact contact = SyncRoundTripTest.contact(UUID.randomUUID().toString(), "Bob Stone", "+14155550123", workspace);
        // What the create-contact screen calls (CreateContactViewModel.save): save and ask for a sync.
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        contacts.saveContact(contact, true).subscribeOn(Schedulers.io()).blockingAwait();
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        String stored = SyncRoundTripTest.backendContacts(workspace);
        assertTrue(result + " " + stored, stored.contains("Bob Stone"));
    }

    @Test
    public void b_theRestoreWorkerBringsTheContactBack() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(unnamed.PermissionState.Permissions.getAllPermissions());
        SyncRoundTripTest.start(app);
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        assertFalse(SyncRoundTripTest.names(contacts).contains("Bob Stone"));
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(executor), WorkManager.getInstance(app).getConfiguration().getWorkerFactory(),
                null, (context, id, info) -> com.google.common.util.concurrent.Futures.immediateFuture(null));
        ListenableWorker worker = WorkManager.getInstance(app).getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, ai.sync.calls.calls.sync.RestoreWorker.class.getName(), parameters);
        ListenableFuture<ListenableWorker.Result> result = worker.startWork();
        for (int i = 0; i < 900 && !result.isDone(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(result.get() + " " + SyncRoundTripTest.names(contacts), SyncRoundTripTest.names(contacts).contains("Bob Stone"));
    }
}
