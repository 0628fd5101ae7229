package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity;
import ai.sync.calls.businesscard.feature.smsmessage.SmsMessageActivity;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.PlaceAddress;

/**
 * Job 14 (edit): the card editor's address search and SMS message pages, opened with the intents EditBusinessCardNavigator
 * builds (onSave: request 126, sendSms: request 125), hand the picked address / the saved message back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CardEditorPagesTest {

    @Test
    public void addressSearchHandsThePickedPlaceBack() throws Exception {
        App app = SignedInApp.signIn("new");
        List<String> queries = new ArrayList<>();
        // Google's Places service can't be reached here: its client answers the app's two lookups from this table.
        PlacesClient places = (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(), new Class<?>[] {PlacesClient.class}, (p, m, a) -> {
            if (m.getName().equals("findAutocompletePredictions")) {
                queries.add(((FindAutocompletePredictionsRequest) a[0]).getQuery());
                return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(List.of(AutocompletePrediction.builder("place-1")
                        .setPrimaryText("1 Market St").setSecondaryText("San Francisco, CA").setFullText("1 Market St, San Francisco, CA").build())));
            }
            if (m.getName().equals("fetchPlace")) {
                return Tasks.forResult(FetchPlaceResponse.newInstance(Place.builder().setId("place-1").setDisplayName("Lee Plumbing")
                        .setFormattedAddress("1 Market St, San Francisco, CA").build()));
            }
            throw new UnsupportedOperationException(m.getName());
        });
        Field component = App.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        Object dagger = component.get(app);
        Field client = dagger.getClass().getDeclaredField("placesClientProvider");
        client.setAccessible(true);
        client.set(dagger, (dagger.internal.Provider<PlacesClient>) () -> places);

        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, SearchAddressActivity.Companion.createIntent(app)).setup().get();
        ((EditText) search.findViewById(R.id.edit_text)).setText("1 Market");
        RecyclerView list = search.findViewById(R.id.list);
        for (int i = 0; i < 300 && list.findViewHolderForAdapterPosition(1) == null; i++) idle(); // current location, the suggestion, ...
        assertEquals(List.of("1 Market"), queries);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("1 Market St", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertTrue(SignedInApp.texts(search).toString(), SignedInApp.texts(search).contains("Nearby places")); // the list's first row

        row.itemView.performClick();
        for (int i = 0; i < 300 && !search.isFinishing(); i++) idle();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        PlaceAddress picked = shadowOf(search).getResultIntent().getParcelableExtra("key-selected-place");
        assertEquals("Lee Plumbing, 1 Market St, San Francisco, CA", picked.getDisplayName());
    }

    @Test
    public void smsMessageSaveHandsTheMessageBack() throws Exception {
        App app = SignedInApp.signIn("new");
        SmsMessageActivity sms = Robolectric.buildActivity(SmsMessageActivity.class,
                SmsMessageActivity.Companion.createIntent(app, "Hi, this is Ann from Lee Plumbing")).setup().get();
        idle();
        EditText message = sms.findViewById(R.id.message_edit_text);
        assertEquals("Hi, this is Ann from Lee Plumbing", message.getText().toString());
        assertTrue(SignedInApp.texts(sms).toString(), SignedInApp.texts(sms).contains(sms.getString(R.string.business_card_sms_message))); // its title

        message.setText("Sorry I missed you - Ann");
        idle();
        shadowOf(sms).clickMenuItem(R.id.action_save);
        idle();
        assertTrue(sms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertEquals("Sorry I missed you - Ann", shadowOf(sms).getResultIntent().getStringExtra("key-message"));
    }

    private static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }
}
