package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import android.Manifest;
import android.content.Intent;
import android.provider.Telephony;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.BusinessCardMessage;
import unnamed.CallMessageRepository;

/**
 * Job 13 (incoming SMS): the phone delivers an SMS from Bob with a business card link; the app's SMS receiver
 * (IncomingSmsBroadcastReceiver, from the manifest) saves its text as Bob's card message.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {

    @Test
    public void anSmsWithACardLinkIsSavedAsTheSendersCardMessage() throws Exception {
        App app = SignedInApp.signIn("existing");
        PushMessageTest.bobInWorkspace(app);

        List<BusinessCardMessage> bobs = bobsMessagesAfter(app, deliverPdu("14155550123", "Nice to meet you https://cards.example/bob-stone"));
        assertEquals(1, bobs.size());
        assertEquals("Nice to meet you", bobs.get(0).getMessage());
    }

    @Test
    public void aLongSmsIsReadWholeSoItsCardLinkInTheSecondPartIsSaved() throws Exception {
        App app = SignedInApp.signIn("existing");
        PushMessageTest.bobInWorkspace(app);

        List<BusinessCardMessage> bobs = bobsMessagesAfter(app, deliverPdu("14155550123", "Nice to meet you "),
                deliverPdu("14155550123", "https://cards.example/bob-stone")); // one SMS in two parts
        assertEquals(1, bobs.size());
        assertEquals("Nice to meet you", bobs.get(0).getMessage());
    }

    /** Delivers one SMS of these PDUs as the system does and waits for Bob's card messages. */
    static List<BusinessCardMessage> bobsMessagesAfter(App app, Object... pdus) throws Exception {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", pdus)
                .putExtra("format", "3gpp");
        shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS); // the SMS broadcast comes from the system, which holds it
        app.sendBroadcast(sms, Manifest.permission.BROADCAST_SMS);

        CallMessageRepository messages = SignedInApp.provided(app, "businessCardMessageRepository2Provider");
        List<BusinessCardMessage> bobs = List.of();
        for (int i = 0; i < 300 && bobs.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            bobs = messages.getRecentMessages("bob-1", 10).subscribeOn(Schedulers.io()).blockingGet();
        }
        return bobs;
    }

    /** A GSM SMS-DELIVER PDU from an international number, its text in UCS-2. */
    static byte[] deliverPdu(String digits, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(digits.length());
        pdu.write(0x91);
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write((high << 4) | (digits.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[] {0x62, 0x21, (byte) 0x81, 0x21, 0x00, 0x00, 0x00}); // sent 2026-12-18 12:00
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }
}
