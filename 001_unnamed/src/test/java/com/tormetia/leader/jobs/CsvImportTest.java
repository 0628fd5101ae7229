package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.import_csv.MatchFieldActivity;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.app.Activity;
import android.net.Uri;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.nio.file.Files;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import unnamed.UploadCsvImporter;
import unnamed.UploadFileResult;

/**
 * Job 7, CSV import: a picked CSV file goes up to the backend, the field-matching screen shows its columns,
 * and Submit imports its contacts ("Import complete").
 */
@RunWith(RobolectricTestRunner.class)
public class CsvImportTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void pickedCsvFileIsMatchedAndImported() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("new");
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        File csv = new File(app.getCacheDir(), "contacts.csv");
        Files.writeString(csv.toPath(), "Name,Phone\nCarl Diaz,+15550001111\n");

        // What the file picker's result goes through (CsvImporter): the app's uploader, built as its injector builds it.
        UploadCsvImporter importer = new UploadCsvImporter(((Retrofit) SignedInApp.provided(app, "createRetrofitProvider")).create(unnamed.ContactImportApi.class),
                app.deps.getUserSettings(), new unnamed.CustomFieldMapper(), SignedInApp.provided(app, "analyticsTrackerProvider"), app, app.deps.workspaceRepository(),
                new unnamed.CustomFieldRepository2(SignedInApp.provided(app, "createDatabaseProvider"), SignedInApp.provided(app, "provideCustomFieldDao2Provider"),
                        new unnamed.CustomFieldMapper2(), app.deps.workspaceRepository()));
        UploadFileResult uploaded = importer.importFile(Uri.fromFile(csv)).subscribeOn(Schedulers.io()).blockingGet();

        Activity match = Robolectric.buildActivity(MatchFieldActivity.class, MatchFieldActivity.Companion.createIntent(app, uploaded)).setup().get();
        idle(10);
        assertTrue(SignedInApp.texts(match).toString(), SignedInApp.texts(match).contains("Phone"));
        match.findViewById(R.id.submit_button).performClick();
        idle(1);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // "Importing the file…"
        assertTrue("the import shows no progress", progress.isShowing() && progress.findViewById(android.R.id.progress).isShown());
        idle(100); // the import, then the app waits for the server's contact count (at most 15 s)
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(match.getString(R.string.import_success_message, 1), message.getText().toString());
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(200); }
    }
}
