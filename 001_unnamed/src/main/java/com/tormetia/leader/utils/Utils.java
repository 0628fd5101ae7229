/*
 * Static Android helpers covering lock-screen window flags, phone-number formatting, locale
 * round-tripping, HTML normalization, and intents that open store pages, social pages, email, SMS
 * and WhatsApp senders. The business profile read from Prefs feeds both the plain or HTML
 * business-card text and a vCard file shared through a FileProvider URI. The call and message
 * helpers turn " ext. " into ";" before formatting, and formatPhoneNumber returns any number
 * holding ';' or ',' as it is, so extensions survive. Dialog helpers report choices through
 * callbacks or Runnables rather than return values. The parse helpers map null or malformed input
 * to 0.
 */
package com.tormetia.leader.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.core.text.util.LinkifyCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.tormetia.leader.R;
import com.tormetia.leader.common.Coupon;
import com.tormetia.leader.db.BusinessProfile;
import com.tormetia.leader.db.Data;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.QuotationPreviewActivity;

import ezvcard.Ezvcard;
import ezvcard.VCardVersion;
import ezvcard.property.Photo;
import ezvcard.property.Revision;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils extends com.tormetia.leader.common.Utils {
    /**
     * Makes the window appear above the keyguard and turn the screen on. The window type is raised
     * to an overlay type only when PermissionsManager.canDrawOverlays returns true; the
     * lock-screen flags are added regardless of that check.
     */
    public static void setWindowShowOnLockScreen(Window window) {
        final Context context = window.getContext();

        if (PermissionsManager.canDrawOverlays(context)) {
            // API 26 and later use TYPE_APPLICATION_OVERLAY; older releases use TYPE_SYSTEM_ERROR.
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public static void setWindowDismissKeyGuard(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Adds the dismiss-keyguard window flag and, on API 26 and later, also asks KeyguardManager to
     * dismiss the keyguard for this activity. A missing KeyguardManager only skips that second
     * step. The callback adds nothing beyond the base behavior, so a failed dismissal produces no
     * report here.
     */
    public static void setWindowDismissKeyGuard(Activity activity) {
        setWindowDismissKeyGuard(activity.getWindow());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null)
                keyguardManager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
                    @Override
                    public void onDismissError() {
                        super.onDismissError();
                    }
                });
        }
    }

    /**
     * Builds, but does not show, a non-cancelable dialog around the progress_dialog layout. A null
     * title or message leaves that TextView's layout text in place. Back cannot close it, so the
     * caller must dismiss it.
     */
    public static AlertDialog createProgressDialog(final Context context, final String title, final String message) {
        final View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        if (title != null) ((TextView) view.findViewById(R.id.textViewTitle)).setText(title);
        if (message != null) ((TextView) view.findViewById(R.id.textViewMessage)).setText(message);

        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(view)
                .create();
    }

    /**
     * Formats a number for display in the region that getUserCountry returns for the given SIM
     * subscription. Null becomes "". A number holding ';' or ',' (dialer wait and pause
     * characters, such as an extension from callPhoneIntent) is returned untouched by formatting.
     * When PhoneNumberUtils returns null, the input comes back unchanged, so the result is never
     * null.
     */
    public static String formatPhoneNumber(Context context, int simSubscriptionId, String phoneNumber) {
        if (phoneNumber == null) phoneNumber = "";
        if (phoneNumber.contains(";") || phoneNumber.contains(",")) return phoneNumber;

        // The formatNumber overload that takes a region exists only from API 21; older releases
        // use the one-argument form, which takes no region.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String result = PhoneNumberUtils.formatNumber(phoneNumber, getUserCountry(context, simSubscriptionId));
            if (result == null) return phoneNumber; else return result;
        } else {
            final String result = PhoneNumberUtils.formatNumber(phoneNumber);
            if (result == null) return phoneNumber; else return result;
        }
    }

    /**
     * Converts a number to E.164 with libphonenumber, parsing it relative to the SIM's user
     * country so numbers without '+' can receive a country code. Null or empty input is returned
     * as is. On a parse failure the exception is logged and the digits-only fallback below is
     * used. For example, if " +12 (34)" failed to parse, the result would be "+1234".
     */
    public static String formatNumberToE164(Context context, int simSubscriptionId, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return phoneNumber;

        String result = null;

        try {
            final PhoneNumberUtil numUtil = PhoneNumberUtil.getInstance();
            final Phonenumber.PhoneNumber phoneNumberParsed = numUtil.parse(phoneNumber, getUserCountry(context, simSubscriptionId));
            result = numUtil.format(phoneNumberParsed, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            Analytics.logException(context, e);
        }

        // Reached after a parse exception or an empty formatted result. The fallback strips every
        // non-digit and restores a leading '+' only when the trimmed input began with one; the
        // digits are not checked against any numbering plan.
        if (TextUtils.isEmpty(result)) {
            result = phoneNumber.replaceAll("[^\\d]", "");
            if (phoneNumber.trim().startsWith("+")) result = "+" + result;
        }
        return result;
    }

    /**
     * Joins language, country and variant with commas and keeps empty fields, so English/US with
     * no variant yields "en,US," for stringToLocale to split back.
     */
    public static String localeToString(@NonNull Locale locale) {
        return String.format("%s,%s,%s", locale.getLanguage(), locale.getCountry(), locale.getVariant());
    }

    @NonNull
    public static Locale stringToLocale(@NonNull String string) {
        // The -1 limit keeps trailing empty fields, so "en,US," gives three parts with an empty
        // variant; without it the trailing part would be dropped. One or two parts are also
        // accepted, and parts past the third are ignored. An empty string yields one empty part
        // and a Locale with an empty language.
        final String[] parts = string.split(",", -1);
        if (parts.length == 1) return new Locale(parts[0]);
        else if (parts.length == 2) return new Locale(parts[0], parts[1]);
        else return new Locale(parts[0], parts[1], parts[2]);
    }

    /**
     * Converts dp to pixels using the display density and truncates toward zero: at density 1.5,
     * 3dp is 4.5px and returns 4.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Opens this app's own store page with no referrer, falling back to the web store when no
     * market handler exists. With startNewTask the activity launches in a new, cleared task, which
     * startActivity needs when the context is not an Activity.
     */
    public static void rateAppInGooglePlay(final Context context, boolean startNewTask) {
        final Intent intent = openAppInPlayStoreIntent(context, null, null, null);
        if (startNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }

    /**
     * Opens a support email with a diagnostic footer. With an attachment it uses ACTION_SEND with
     * a zip stream and no fixed recipient. Without one it uses a mailto SENDTO intent addressed to
     * the fixed support mailbox. Nothing launches if no app resolves the intent.
     */
    public static void contactUs(final Context context, Uri attachment) {
        // Picks one identifier for the app state, trying in order the stored "purchased" value,
        // the stored "canceled" value, the current coupon's string, and the first element of the
        // used-coupons set. Which coupon counts as first depends on the set's iteration order.
        String purchased = Prefs.getSharedPreferences(context).getString("purchased", null);
        if (TextUtils.isEmpty(purchased)) purchased = Prefs.getSharedPreferences(context).getString("canceled", null);
        if (TextUtils.isEmpty(purchased)) {
            final Coupon usedCoupon = Prefs.getCurrentCoupon(context);
            if (usedCoupon != null) purchased = usedCoupon.getCouponString();
        }
        if (TextUtils.isEmpty(purchased)) {
            final Set<String> usedCouponsSet = Prefs.getUsedCoupons(context);
            if (usedCouponsSet != null && !usedCouponsSet.isEmpty()) purchased = (String) usedCouponsSet.toArray()[0];
        }

        // The state letter is P when paid, else C when a purchase is recorded, else F. Any
        // identifier follows after a slash, for example "C/" plus a coupon string.
        String paidState = Prefs.getPaid(context) ? "P" : (Prefs.getPurchased(context) ? "C" : "F");
        if (!TextUtils.isEmpty(purchased)) paidState += "/" + purchased;

        // The footer follows blank lines below the localized message prompt. It carries a
        // hard-coded version string, the state above, the user country for the default SIM
        // subscription, the OS release, and the device model and product.
        final String text = String.format("%s\n\n\n\nApp version: %s\nApp state: %s\nLocation: %s\nAndroid version: %s\nDevice model: %s (%s)",
                context.getString(R.string.message_here),
                "2.8.22",
                paidState,
                Utils.getUserCountry(context, Prefs.getSimCardsDefaultSimSubscriptionId(context)),
                Build.VERSION.RELEASE,
                Build.MODEL,
                Build.PRODUCT);

        Intent contactIntent = new Intent(Intent.ACTION_SEND);

        if (attachment != null) {
            contactIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contactIntent.setType("application/zip");
            contactIntent.putExtra(Intent.EXTRA_STREAM, attachment);
        } else {
            contactIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "support@helpdesk.example", null));
        }

        // NEW_DOCUMENT with MULTIPLE_TASK opens the mail app as its own task, and NO_HISTORY keeps
        // it out of the history once the user leaves it.
        contactIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        contactIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s - %s", context.getString(R.string.app_name), context.getString(R.string.contact_and_support)));
        contactIntent.putExtra(Intent.EXTRA_TEXT, text);
        // resolveActivity avoids ActivityNotFoundException when no mail or share app is installed;
        // in that case the call does nothing.
        if (contactIntent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(contactIntent);
    }

    public static Intent facebookIntent(Context context, String pageName) {
        final String facebookUrl = "https://www.facebook.com/" + pageName;
        Uri uri;

        try {
            final int versionCode = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;

            if (versionCode >= 3002850)
                uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
            else
                uri = Uri.parse("fb://page/" + pageName);
        } catch (PackageManager.NameNotFoundException e) {
            uri = Uri.parse(facebookUrl);
        }

        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Shares a URL through the Facebook app when one of its ACTION_SEND handlers is installed.
     * Otherwise it returns a browser view of the web sharer with the URL appended to the sharer's
     * query string.
     */
    public static Intent facebookShareIntent(Context context, String url) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);

        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> activitiesList = pm.queryIntentActivities(shareIntent, 0);

        boolean succeeded = false;
        for (final ResolveInfo app : activitiesList) {
            // Matching is a case-insensitive prefix test on the package name. The loop keeps the
            // first match in the PackageManager's result order.
            if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
                shareIntent.setPackage(app.activityInfo.packageName);
                succeeded = true;
                break;
            }
        }

        if (!succeeded) {
            final String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
            return new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        return shareIntent;
    }

    /**
     * Adds the standard Linkify links (web, email, phone, map), then makes tokens like "Q-42.pdf"
     * clickable to open QuotationPreviewActivity for that quotation. The text must already be set,
     * because this rebuilds it from textView.getText() and sets it back.
     */
    public static void linkifyNotesTextView(final Context context, TextView textView) {
        LinkifyCompat.addLinks(textView, Linkify.ALL);

        // Matches "Q-", digits, a dot and the extension at word boundaries. Only the extension is
        // case-insensitive, because the flag is switched off after it. So "Q-42.pdf" and
        // "Q-42.PDF" match, but "q-42.pdf" does not.
        final Pattern p = Pattern.compile("\\bQ-[0-9]+\\.(?i)PDF(?-i)\\b");
        final Matcher m = p.matcher(textView.getText());

        // The builder starts from the already-linkified text, so the URL spans from addLinks stay
        // alongside the new clickable spans.
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText());
        while (m.find()) {
            final int from = m.start();
            final int to = m.end();
            final String filename = m.group();

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, QuotationPreviewActivity.class);
                    // The id is the text between "Q-" and the first dot, passed as a String extra:
                    // "Q-42.pdf" gives "42".
                    intent.putExtra("quotation_id", filename.substring(2, filename.indexOf(".")));
                    context.startActivity(intent);
                }
            }, from, to, 0);
        }
        textView.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpan and URL spans; without it they would
        // not receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Serializes styled text to HTML, wrapping each newline-separated line in its own paragraph
     * element.
     */
    public static String toHtml(Spanned spanned) {
        return HtmlCompat.toHtml(spanned, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    /**
     * Legacy mode separates block-level elements with two newlines.
     */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Normalizes HTML by round-tripping it through Spanned. Markup that HtmlCompat does not model
     * is dropped, and the rest is re-emitted in toHtml's paragraph-per-line form, so the output
     * can differ from valid input.
     */
    public static String fixHtml(String html) {
        return toHtml(fromHtml(html));
    }

    /**
     * Builds a store view intent for the given package, or for this app's package when none is
     * given. UTM source and medium, if present, are joined into one referrer value and URL-encoded
     * so their '=' and '&' stay inside that parameter: source "a" and medium "b" give
     * "id=pkg&referrer=utm_source%3Da%26utm_medium%3Db". The market: scheme is tried first, and
     * the https store URL is used when nothing resolves it.
     */
    @NonNull
    public static Intent openAppInPlayStoreIntent(final Context context, final String appPackageName, final String utmSource, final String utmMedium) {
        String params = "id=" + (TextUtils.isEmpty(appPackageName) ? context.getApplicationContext().getPackageName() : appPackageName);
        if (!TextUtils.isEmpty(utmSource) || !TextUtils.isEmpty(utmMedium)) {
            String referral = "";
            if (!TextUtils.isEmpty(utmSource)) {
                referral += "utm_source=" + utmSource;
                if (!TextUtils.isEmpty(utmMedium)) referral += "&";
            }
            if (!TextUtils.isEmpty(utmMedium)) referral += "utm_medium=" + utmMedium;

            try {
                params += "&referrer=" + URLEncoder.encode(referral, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this branch only logs; if it ran, params would
                // lack the referrer.
                Analytics.logException(context, e);
            }
        }

        Intent openAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + params));
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (openAppIntent.resolveActivity(context.getPackageManager()) == null) {
            openAppIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?" + params));
            openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        return openAppIntent;
    }

    /**
     * Builds business-card text from the stored profile, one non-empty field per line in a fixed
     * order. With bold set the output is HTML: <br> breaks, the name in <strong>, and the WhatsApp
     * link as an anchor labeled with the localized text. Otherwise it is plain text, with a label
     * line above the raw link. Every included line ends with the terminator, and an empty profile
     * gives "".
     */
    public static String getBusinessCardString(Context context, boolean bold) {
        final BusinessProfile businessProfile = Prefs.getBusinessProfile(context);

        final String markupEndOfLine = bold ? "<br>" : "\n";
        String result = "";
        if (!TextUtils.isEmpty(businessProfile.name)) result += (bold ? "<strong>" : "") + businessProfile.name +(bold ? "</strong>" : "") + markupEndOfLine;
        if (!TextUtils.isEmpty(businessProfile.description)) result += businessProfile.description + markupEndOfLine;
        if (!TextUtils.isEmpty(businessProfile.website)) result += businessProfile.website + markupEndOfLine;
        if (!TextUtils.isEmpty(businessProfile.address)) result += businessProfile.address + markupEndOfLine;
        if (!TextUtils.isEmpty(businessProfile.openHours)) result += businessProfile.openHours + markupEndOfLine;

        if (!TextUtils.isEmpty(businessProfile.email)) result += businessProfile.email + markupEndOfLine;
        if (!TextUtils.isEmpty(businessProfile.phoneNumber)) result += businessProfile.phoneNumber + markupEndOfLine;
        if (!TextUtils.isEmpty(businessProfile.others)) result += businessProfile.others + markupEndOfLine;
        if (!TextUtils.isEmpty(businessProfile.whatsAppLink)) {
            if (!bold) {
                result += context.getString(R.string.message_text_whatsapp) + ":\n" + businessProfile.whatsAppLink + markupEndOfLine;
            } else {
                result += "<a href=\"" + businessProfile.whatsAppLink + "\">" + context.getString(R.string.message_text_whatsapp) + "</a>" + markupEndOfLine;
            }
        }
        return result;
    }

    /**
     * Writes the profile as a vCard 3.0 file, me.vcf, in the cache's share folder and returns a
     * FileProvider content URI for it. Each call rewrites the same file, so an earlier URI points
     * at the newest card. An IOException becomes a RuntimeException, while an
     * IllegalArgumentException is only logged and the URI is still returned.
     */
    public static Uri getBusinessCardUri(final Context context) {
        File file = null;
        try {
            file = new File(context.getCacheDir().getAbsolutePath(), "share");
            file.mkdirs();
            file = new File(file, "me.vcf");
            file.createNewFile();

            ezvcard.VCard vcard = new ezvcard.VCard();
            final BusinessProfile businessProfile = Prefs.getBusinessProfile(context);

            // The card is marked as an organization. Each non-empty profile field maps to a vCard
            // property, and phone, email and address are typed as work.
            vcard.setKind(ezvcard.property.Kind.org());
            if (!TextUtils.isEmpty(businessProfile.name)) vcard.setFormattedName(businessProfile.name);
            if (!TextUtils.isEmpty(businessProfile.description)) vcard.addTitle(businessProfile.description);
            if (!TextUtils.isEmpty(businessProfile.phoneNumber))
                vcard.addTelephoneNumber(businessProfile.phoneNumber, ezvcard.parameter.TelephoneType.WORK);
            if (!TextUtils.isEmpty(businessProfile.email))
                vcard.addEmail(businessProfile.email, ezvcard.parameter.EmailType.WORK);
            if (!TextUtils.isEmpty(businessProfile.website)) vcard.addUrl(businessProfile.website);
            if (!TextUtils.isEmpty(businessProfile.address)) {
                ezvcard.property.Address address = new ezvcard.property.Address();
                address.setStreetAddress(businessProfile.address);
                address.getTypes().add(ezvcard.parameter.AddressType.WORK);
                vcard.addAddress(address);
            }

            // Open hours and other info get no dedicated property. They are joined into one note,
            // each followed by a newline, and the note is added only if non-empty.
            String notes = "";
            if (!TextUtils.isEmpty(businessProfile.openHours)) notes += businessProfile.openHours + "\n";
            if (!TextUtils.isEmpty(businessProfile.others)) notes += businessProfile.others + "\n";
            if (!TextUtils.isEmpty(notes)) vcard.addNote(notes);

            try {
                // The logo comes from DbHelper's profile rather than from Prefs. It is encoded as
                // PNG, where the quality argument has no effect, and embedded as photo bytes. A
                // failure here is logged and the card is still written without a photo.
                final Bitmap logo = DbHelper.getInstance(context).getBusinessProfile().getLogo();
                if (logo != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    logo.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    Photo photo = new Photo(bos.toByteArray(), ezvcard.parameter.ImageType.PNG);
                    bos.close();
                    vcard.addPhoto(photo);
                }
            } catch (IOException e) {
                Analytics.logException(context, e);
            }

            // The revision stamp records generation time; try-with-resources closes the stream
            // even if the write throws.
            vcard.setRevision(Revision.now());
            try (FileOutputStream out = new FileOutputStream(file)) {
                Ezvcard.write(vcard).version(VCardVersion.V3_0).go(out);
            }
        } catch (IOException e) {
            throw new RuntimeException("Error generating file", e);
        } catch (IllegalArgumentException e) {
            Analytics.logException(context, e);
        }

        // The authority, package name plus ".fileprovider", must match a declared FileProvider
        // whose paths cover the cache share folder.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Receives the chosen Data, or null when the list offered nothing to choose.
     */
    public interface OnSelectDataCompleted { void onSelectDataCompleted(Data data); }

    /**
     * With no callback, nothing happens. A null or empty list reports null at once, and a single
     * entry is reported at once without any UI. Several entries open a list dialog labeled by each
     * Data's toString(context). The callback then runs only on an item click, so dismissing the
     * dialog reports nothing.
     */
    public static void selectData(final Context context,
                                  final String title,
                                  final List<Data> dataList,
                                  final OnSelectDataCompleted onSelectDataCompleted) {
        if (onSelectDataCompleted == null) return;

        if (dataList == null || dataList.isEmpty()) onSelectDataCompleted.onSelectDataCompleted(null);
        else if (dataList.size() == 1) onSelectDataCompleted.onSelectDataCompleted(dataList.get(0));
        else {
            final String[] items = new String[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                items[i] = dataList.get(i).toString(context);
            }

            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The item index equals the list index because items was filled in
                            // list order.
                            onSelectDataCompleted.onSelectDataCompleted(dataList.get(which));
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns null for an empty number. " ext. " becomes ';', the dialer wait character, and
     * formatPhoneNumber leaves such numbers unformatted. ACTION_CALL dials directly when
     * PermissionsManager.hasPhonePermissions is true; otherwise ACTION_DIAL only opens the dialer
     * with the number filled in.
     */
    @Nullable
    public static Intent callPhoneIntent(final Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return null;

        phoneNumber = phoneNumber.replace(" ext. ", ";");
        phoneNumber = Utils.formatPhoneNumber(context, Prefs.getSimCardsDefaultSimSubscriptionId(context), phoneNumber);
        return new Intent(PermissionsManager.hasPhonePermissions(context) ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null));
    }

    public static Intent sendDocumentIntent(final Context context, String phoneNumber, String email, String subject, String text, Uri attachment, String attachmentType) {
        if (!TextUtils.isEmpty(phoneNumber)) phoneNumber = phoneNumber.replace(" ext. ", ";");
        final Intent intent = new Intent(Intent.ACTION_SEND);

        if (attachment != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(attachmentType);
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        } else {
            intent.setType("text/plain");
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(email))
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        if (!TextUtils.isEmpty(phoneNumber))
            intent.putExtra("jid", phoneNumber.replace("+", "") + "@s.whatsapp.net");

        return Intent.createChooser(intent, null);
    }

    public static Intent sendMessageOrEmailIntent(final Context context,
                                                  String phoneNumber,
                                                  String email,
                                                  String subject,
                                                  String text,
                                                  String html,
                                                  @Nullable Uri attachment,
                                                  @Nullable String attachmentType) {
        if (!TextUtils.isEmpty(phoneNumber)) phoneNumber = phoneNumber.replace(" ext. ", ";");

        final List<Intent> otherIntents = new ArrayList<>();

        // The mailto query is used only to discover email apps. Each one receives ACTION_SEND
        // aimed at its own component, which can carry an attachment and the extras.
        if (!TextUtils.isEmpty(email)) {
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", email, null));
            final PackageManager pm = context.getPackageManager();
            final List<ResolveInfo> emailResolveInfos = pm.queryIntentActivities(emailIntent, 0);
            for (final ResolveInfo resolveInfo : emailResolveInfos) {
                final String packageName = resolveInfo.activityInfo.packageName;

                final Intent mailIntent = new Intent(Intent.ACTION_SEND);
                mailIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                mailIntent.setPackage(packageName);

                if (attachment != null) {
                    mailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mailIntent.setType(attachmentType);
                    mailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
                }
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                mailIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The HTML body is added only when plain text is also present; with empty text the
                // html argument is ignored.
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(html))
                    mailIntent.putExtra(Intent.EXTRA_HTML_TEXT, html);
                otherIntents.add(mailIntent);
            }
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            // These digits are computed before formatPhoneNumber runs and only drop '+', so they
            // reflect the caller's input rather than the formatted form.
            final String phoneNumberDigits = phoneNumber.replace("+", "");
            if (attachment == null) {
                phoneNumber = Utils.formatPhoneNumber(context, Prefs.getSimCardsDefaultSimSubscriptionId(context), phoneNumber);
                final Intent baseSMSIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "smsto", phoneNumber, null));

                final PackageManager pm = context.getPackageManager();

                for (final ResolveInfo resolveInfo : pm.queryIntentActivities(baseSMSIntent, 0)) {
                    final String packageName = resolveInfo.activityInfo.packageName;
                    if (packageName.toLowerCase().contains("whatsapp")) continue;

                    final Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "smsto", phoneNumber, null));

                    smsIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    smsIntent.setPackage(packageName);
                    smsIntent.putExtra("sms_body", text);
                    otherIntents.add(smsIntent);
                }

                // A null text omits the text parameter. Inserting at index 0 makes this intent the
                // chooser's target, ahead of the email and SMS entries.
                final Intent whatsappIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("whatsapp://send?phone=" + phoneNumberDigits + (text != null ? "&text=" + text : "")));
                otherIntents.add(0, whatsappIntent);
            } else {
                // With an attachment no SMS intents are offered. This probe lists ACTION_SEND
                // handlers for the attachment type only to find WhatsApp packages, whose explicit
                // intents are appended after the email ones.
                final Intent checkWhatsApp = new Intent(Intent.ACTION_SEND);
                checkWhatsApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                checkWhatsApp.setType(attachmentType);
                checkWhatsApp.putExtra(Intent.EXTRA_STREAM, attachment);

                final PackageManager pm = context.getPackageManager();

                for (final ResolveInfo resolveInfo : pm.queryIntentActivities(checkWhatsApp, 0)) {
                    final String packageName = resolveInfo.activityInfo.packageName;
                    if (packageName.toLowerCase().contains("whatsapp")) {
                        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                        whatsappIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                        whatsappIntent.setPackage(packageName);

                        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        whatsappIntent.setType(attachmentType);
                        whatsappIntent.putExtra(Intent.EXTRA_STREAM, attachment);
                        whatsappIntent.putExtra("jid", phoneNumberDigits + "@s.whatsapp.net");
                        otherIntents.add(whatsappIntent);
                    }
                }
            }
        }

        // Reached when no email, SMS or WhatsApp entry was collected, including when neither email
        // nor phone was given. A generic ACTION_SEND then carries every extra at once; its
        // text/plain type is replaced by the attachment type when there is one.
        if (otherIntents.isEmpty()) {
            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            if (attachment != null) {
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setType(attachmentType);
                sendIntent.putExtra(Intent.EXTRA_STREAM, attachment);
            }

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(html))
                sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, html);
            sendIntent.putExtra("sms_body", text);

            if (!TextUtils.isEmpty(email))
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });

            otherIntents.add(sendIntent);
        }

        // The list holds at least one intent here, so remove(0) always has an element. Removing it
        // keeps the target from being repeated among the initial intents.
        final Intent chooser = Intent.createChooser(otherIntents.remove(0), context.getString(R.string.send_using));

        if (!otherIntents.isEmpty()) {
            // Copies the remaining intents into the Parcelable array that EXTRA_INITIAL_INTENTS
            // expects; with only one collected intent the extra is skipped.
            final Parcelable[] additionalIntents = new Parcelable[otherIntents.size()];
            for (int i = 0; i < otherIntents.size(); i++) {
                additionalIntents[i] = otherIntents.get(i);
            }

            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, additionalIntents);
        }

        return chooser;
    }

    /**
     * A save, discard or cancel prompt configured through chained setters before show. A null
     * Runnable makes its button only close the dialog, and Cancel or back closes it without
     * running either Runnable.
     */
    public static class DialogAskIfSaveChanges {
        private Runnable onSaveChanges;
        private Runnable onDiscardChanges;

        public DialogAskIfSaveChanges setOnSaveChanges(Runnable onSaveChanges) {
            this.onSaveChanges = onSaveChanges;
            return this;
        }

        public DialogAskIfSaveChanges setOnDiscardChanges(Runnable onDiscardChanges) {
            this.onDiscardChanges = onDiscardChanges;
            return this;
        }

        /**
         * Creates and shows a new dialog on each call. The Runnables are read at click time, so
         * setters called after show still apply to a dialog that is already open.
         */
        public DialogAskIfSaveChanges show(final Context context) {
            new AlertDialog.Builder(context)
                    .setIcon(R.drawable.alert)
                    .setTitle(R.string.save_changes)
                    .setCancelable(true)
                    .setPositiveButton(R.string.save_changes_action, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (onSaveChanges != null) onSaveChanges.run();
                        }
                    })
                    .setNegativeButton(R.string.discard_changes_action, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (onDiscardChanges != null) onDiscardChanges.run();
                        }
                    })
                    .setNeutralButton(android.R.string.cancel, null)
                    .show();

            return this;
        }
    }

    /**
     * Returns 0 for null or text that Double.parseDouble rejects, so a result of 0 cannot
     * distinguish "0" from bad input. Surrounding whitespace is trimmed, so " 2.5 " gives 2.5.
     */
    public static double parseDouble(String doubleString) {
        if (doubleString != null) {
            try {
                return Double.parseDouble(doubleString);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    /**
     * Returns 0 for null, non-integer text or overflow: "12.5", " 7" (no trimming) and
     * "3000000000" all give 0.
     */
    public static int parseInt(String intString) {
        if (intString != null) {
            try {
                return Integer.parseInt(intString);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    /**
     * Follows the same rule for long: null or unparsable text, including values beyond the long
     * range, gives 0.
     */
    public static long parseLong(String longString) {
        if (longString != null) {
            try {
                return Long.parseLong(longString);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }
}
