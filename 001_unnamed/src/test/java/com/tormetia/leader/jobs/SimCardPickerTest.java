package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import unnamed.ItemListHolder;
import unnamed.SimCardState;

/**
 * Job 21 (SIM cards): the main screen's SIM picker (MainRouter.showPaywallIfNeeded, the one opener MainViewModel has)
 * lists the phone's two SIMs, both chosen; SIM 2 is tapped off and Confirm stores only SIM 1 as the app's SIM. SIM
 * permissions refused for good bring the prompt to allow them in the app's settings (SimPermissionPresenter).
 */
@RunWith(RobolectricTestRunner.class)
public class SimCardPickerTest {

    @Test
    public void theChosenSimIsStored() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("+15550001111").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setNumber("+15550002222").buildSubscriptionInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.mainNavigation.showPaywallIfNeeded();
        View sim2 = null;
        for (int i = 0; i < 300 && sim2 == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            sim2 = find(main.findViewById(R.id.recyclerView), "SIM 2");
        }
        assertTrue(SignedInApp.texts(main).toString(), sim2 != null && SignedInApp.texts(main).contains("SIM 1"));

        while (!(sim2.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) sim2 = (View) sim2.getParent();
        sim2.performClick(); // SIM 2 off
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.confirm_button).performClick();
        ItemListHolder stored = SignedInApp.provided(app, "settingsGatewayAdapterProvider");
        for (int i = 0; i < 300 && !Boolean.FALSE.equals(chosen(stored.get(), 2)); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<SimCardState> sims = stored.get();
        assertEquals(sims.toString(), 2, sims.size());
        assertEquals(sims.toString(), Boolean.TRUE, chosen(sims, 1));
        assertEquals(sims.toString(), Boolean.FALSE, chosen(sims, 2));
    }

    @Test
    public void refusedSimPermissionsBringTheSettingsPrompt() throws Exception {
        SignedInApp.signIn("existing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.mainNavigation.showPaywallIfNeeded();
        shadowOf(getMainLooper()).idle();
        Fragment picker = main.getSupportFragmentManager().findFragmentByTag("SimCardPickerFragment");
        Fragment ask = picker.getChildFragmentManager().findFragmentByTag("RxPermissions"); // the picker asks for the SIM permissions
        assertNotNull(ask);
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS};
        ask.onRequestPermissionsResult(42, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        String prompt = "Allow the phone permission to choose a SIM card";
        for (int i = 0; i < 300 && !SignedInApp.texts(main).contains(prompt); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains(prompt)); // refused for good: the settings prompt
    }

    /** Whether the stored states hold the SIM of this subscription as chosen; null when they don't name it. */
    private static Boolean chosen(List<SimCardState> sims, int subscriptionId) {
        for (SimCardState sim : sims) if (sim.getId().getSubscriptionId() == subscriptionId) return sim.isSelected();
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
