package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.data.Mode;
import ai.sync.calls.businesscard.data.PhoneType;
import ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.BusinessCard;
import unnamed.BusinessCardLocalRepository;
import unnamed.PhoneInfo;
import unnamed.Some;

/**
 * Job 14 (preview): the card editor's preview (opened with the intent EditBusinessCardNavigator.openUrl builds) shows
 * the card's page; "Save and send" publishes the stored card on the backend and closes the preview with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardPreviewTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private static final String LINK = "https://cards.example/ann-lee";

    @Test
    public void previewPublishesTheCard() throws Exception {
        App app = SignedInApp.signIn("new");
        BusinessCardViewTest.mainScreenOnWifi(app);
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        long now = System.currentTimeMillis();
        BusinessCardLocalRepository cards = new BusinessCardLocalRepository(SignedInApp.provided(app, "provideBusinessCardRepository2Provider"));
        cards.saveCard(new BusinessCard("card-1", "ws-1", null, Mode.PREVIEW, null, null, "ann-lee", "Ann Lee", "Lee Plumbing", "Owner",
                null, null, null, List.of(new PhoneInfo(PhoneType.Mobile, "+14155550100")), "ann@example.com", null, null, null, null, null,
                now, now, false)).subscribeOn(Schedulers.io()).blockingAwait();

        BusinessCardPreviewActivity preview = Robolectric.buildActivity(BusinessCardPreviewActivity.class,
                BusinessCardPreviewActivity.Companion.createIntent(app, LINK)).setup().get();
        Button save = preview.findViewById(R.id.save_and_send_btn);
        for (int i = 0; i < 300 && !"Save and send".contentEquals(save.getText()); i++) idle(); // once the card is loaded
        assertEquals(LINK, shadowOf((WebView) preview.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Save and send", save.getText().toString());

        save.performClick();
        for (int i = 0; i < 300 && !preview.isFinishing(); i++) idle();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        BusinessCard stored = ((Some<BusinessCard>) cards.getCard("ws-1").subscribeOn(Schedulers.io()).blockingGet()).getValue();
        assertEquals(Mode.PUBLISH, stored.getMode());
    }

    private static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }
}
