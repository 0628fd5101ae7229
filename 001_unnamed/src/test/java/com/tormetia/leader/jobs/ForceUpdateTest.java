package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.force_update.feature.ForceUpdateActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.net.InetSocketAddress;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 21: a server reply that asks for a newer app blocks the app's further requests and opens the force-update screen. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    @Test
    public void serverAskingForUpdateOpensForceUpdate() throws Exception {
        App app = SignedInApp.signIn("new");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes();
            exchange.getResponseHeaders().add("x-syncai-update-required", "true");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            main.findViewById(R.id.button).performClick(); // Congratulations: Continue
            shadowOf(getMainLooper()).idle();
            shadowOf(main).clearNextStartedActivities();

            OkHttpClient client = SignedInApp.provided(app, "createOkHttpClientProvider");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/settings";
            try (Response first = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, first.code());
            }
            try (Response blocked = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(426, blocked.code());
            }
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
                next = shadowOf(main).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
            Activity update = Robolectric.buildActivity(ForceUpdateActivity.class, next).setup().get();
            shadowOf(getMainLooper()).idle();
            assertTrue(SignedInApp.texts(update).toString(), SignedInApp.texts(update).contains(update.getString(R.string.force_update_message)));
        } finally {
            server.stop(0);
        }
    }
}
