/*
 * Receives the install referrer broadcast, logs it as an analytics event and stores the decoded
 * referrer in preferences. The five UTM parameters are condensed into a slash-joined summary, and
 * the whole referrer is used instead when none of them is present.
 */
package com.tormetia.leader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            // A missing extra becomes the literal text "null", so the parsing and logging below
            // never see a null.
            referrer = "null";
        }

        // dummy host, only used to parse the referrer as a query string
        Uri uri = Uri.parse("http://www.test.com/?" + referrer);
        // Decoding happens after parsing, so the query parameters are read from the raw,
        // still-encoded text.
        referrer = Uri.decode(referrer);

        String utmSource = uri.getQueryParameter("utm_source");
        String utmMedium = uri.getQueryParameter("utm_medium");
        String utmCampaign = uri.getQueryParameter("utm_campaign");
        String utmTerm = uri.getQueryParameter("utm_term");
        String utmContent = uri.getQueryParameter("utm_content");

        String params = "";
        // Empty slots keep their separators so positions stay fixed, and only trailing slashes are
        // removed: utm_source=google&utm_medium=cpc gives "google/cpc///" and then "google/cpc",
        // while only utm_term=x gives "///x".
        if (utmSource != null || utmMedium != null || utmCampaign != null || utmTerm != null || utmContent != null) {
            if (utmSource != null) {
                params += utmSource;
            }
            params += "/";
            if (utmMedium != null) {
                params += utmMedium;
            }
            params += "/";
            if (utmCampaign != null) {
                params += utmCampaign;
            }
            params += "/";
            if (utmTerm != null) {
                params += utmTerm;
            }
            params += "/";
            if (utmContent != null) {
                params += utmContent;
            }
            while (params.endsWith("/")) {
                params = params.substring(0, params.length() - 1);
            }
        } else {
            params = referrer;
        }

        Analytics.logEvent(context, "Install Referrer", Analytics.eventParams("Referrer", referrer, "UTM", params));

        Prefs.setReferrer(context, referrer);
    }
}
