package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.calls.info.contact.edit.EditContactActivity;
import android.widget.EditText;
import androidx.work.ListenableWorker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import unnamed.CollabBoardColumn2;
import unnamed.CollabBoardRepository;
import unnamed.CollabBoardUseCase;
import unnamed.ContactRepository4;

/** Jobs 7/11/18: the board's list order and a contact's custom field value go up in the sync and come back to a fresh install. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BoardOrderSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** Two lists made on the board and synced, then swapped as the board's drag does (BoardViewModel.onColumnPositionChanged). */
    @Test
    public void a_listsReorderedOnTheBoardGoUpInTheirOrder() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        String first = lists.addColumn("First").subscribeOn(Schedulers.io()).blockingGet().getUuid();
        String second = lists.addColumn("Second").subscribeOn(Schedulers.io()).blockingGet().getUuid();
        SyncRoundTripTest.runGlobalSync(app, workspace);
        lists.swapColumns(first, second, false).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(List.of("Second", "First"), titles(app, workspace));
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", List.of("Second", "First"), titles(app, workspace));
    }

    @Test
    public void b_aFreshInstallShowsTheListsInThatOrder() throws Exception {
        App app = SignedInApp.signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertEquals(result + "", List.of("Second", "First"), titles(app, workspace));
    }

    /** The workspace's custom field (made on the backend) comes down; a value typed on the contact's form goes up. */
    @Test
    public void c_aCustomFieldValueSetOnAContactGoesUp() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        serveCustomField(workspace);
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        contacts.saveContact(SyncRoundTripTest.contact("bob-1", "Bob Stone", "Clerk", "+15551234567", workspace, null), true)
                .subscribeOn(Schedulers.io()).blockingAwait();
        SyncRoundTripTest.runGlobalSync(app, workspace);
        EditContactActivity form = CustomFieldTest.openForm(app);
        EditText budget = CustomFieldTest.fieldWithHint(form, "Budget");
        assertNotNull("no Budget field: " + SignedInApp.texts(form), budget);
        budget.requestFocus();
        budget.setText("5000 EUR");
        shadowOf(getMainLooper()).idle();
        form.getOnBackPressedDispatcher().onBackPressed(); // back saves the form
        for (int i = 0; i < 300 && CustomFieldTest.storedValue(app) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        assertTrue(result + "", SyncRoundTripTest.backendStream("custom-field-values", workspace).contains("5000 EUR"));
    }

    @Test
    public void d_aFreshInstallShowsTheValueOnTheContactsForm() throws Exception {
        App app = SignedInApp.signIn("existing");
        String workspace = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, workspace);
        EditContactActivity form = CustomFieldTest.openForm(app);
        assertNotNull(result + " no Budget field: " + SignedInApp.texts(form), CustomFieldTest.fieldWithHint(form, "Budget"));
        boolean shown = false;
        for (int i = 0; i < 300 && !shown; i++) {
            CustomFieldTest.fieldWithHint(form, "Budget");
            Thread.sleep(50);
            shown = CustomFieldTest.fields(form.getWindow().getDecorView(), "Budget").stream().anyMatch(f -> "5000 EUR".contentEquals(f.getText()));
        }
        assertTrue(result + " " + SignedInApp.texts(form), shown);
    }

    /** The board's lists as the board screen loads them (CollabBoardUseCase's columns: the chain of their links). */
    private static List<String> titles(App app, String workspace) throws Exception {
        CollabBoardRepository board = SignedInApp.provided(app, "collabBoardRepositoryProvider");
        return board.getColumns(workspace).subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabBoardColumn2::getTitle)
                .filter(t -> t.equals("First") || t.equals("Second")).toList();
    }

    /** A custom field of the workspace as a workspace admin makes it on the backend (the app makes none). */
    private static void serveCustomField(String workspace) throws Exception {
        java.lang.reflect.Field backend = BackendRule.class.getDeclaredField("backend");
        backend.setAccessible(true);
        Object server = backend.get(BACKEND);
        java.lang.reflect.Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        java.lang.reflect.Method upsert = store.getType().getDeclaredMethod("upsert", String.class, String.class, JsonObject.class);
        upsert.setAccessible(true);
        upsert.invoke(store.get(server), "ws:" + workspace, "custom_field",
                JsonParser.parseString("{\"uuid\":\"cf-1\",\"name\":\"Budget\",\"field_type\":\"TEXT\"}").getAsJsonObject());
    }
}
