package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.tormetia.leader.SignedInApp;
import unnamed.FileEntity2;
import unnamed.FileRepositoryImpl;
import unnamed.SyncStatus;

/**
 * Job 16: a file the app stored for a contact shows in the suggested files list (the screen the search
 * suggestions' SuggestionNavigator opens), as a file row with its name and its contact.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedFilesTest {

    @Test
    public void suggestedFilesShowTheContactsFile() throws Exception {
        App app = doraInWorkspace();
        long now = System.currentTimeMillis();
        FileRepositoryImpl files = SignedInApp.provided(app, "fileRepositoryImplProvider");
        files.updateFile(new FileEntity2("file-1", "contact-1", "contact", "https://files.example.com/offer.pdf", null,
                "offer.pdf", "application/pdf", 2048L, "ws-1", now, now, "ann@example.com", "ann@example.com",
                SyncStatus.Companion.create(now), null, null, null, null)).subscribeOn(Schedulers.io()).blockingAwait();

        Activity list = Robolectric.buildActivity(SuggestedFilesActivity.class,
                SuggestedFilesActivity.Companion.createIntent(app)).setup().get();
        List<String> texts = SignedInApp.texts(list);
        for (int i = 0; i < 300 && !texts.contains("offer.pdf"); i++) { // the files come from Room off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            texts = SignedInApp.texts(list);
        }

        assertFalse(list.isFinishing());
        assertTrue(texts.toString(), texts.contains("offer.pdf") && texts.contains("Dora Field"));
    }

    /** Signed in, the main screen past its first screen, workspace ws-1 active with its contact Dora Field (contact-1). */
    static App doraInWorkspace() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(com.tormetia.leader.R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("contact-1", "Dora Field", "15550001111", "ws-1"));
        return app;
    }
}
