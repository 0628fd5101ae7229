/*
 * Lists the locales returned by Prefs.getAvailableLocales, each named and sorted in its own
 * language, and lets the user pick one. A tap asks for confirmation. On yes, Prefs.setAppLocale
 * applies the choice, and if it reports a change, the app's launch activity is started on a
 * cleared task so every screen is rebuilt in the new language. The host activity is finished
 * whether or not the locale changed.
 */
package com.tormetia.leader.settings;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Prefs;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class SettingsLocaleFragment extends Fragment {

    private ListView mListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings_locale, container, false);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = view.findViewById(android.R.id.list);

        // The array is final because the click listener below reads it. It is sorted in place, so
        // its order matches the adapter rows one for one.
        final Locale[] locales = Prefs.getAvailableLocales(getActivity());

        // Each locale is compared by its name in its own language, ignoring case. For example,
        // German compares as "Deutsch" and French as "français", so the D entry comes before the f
        // entry.
        Arrays.sort(locales, new Comparator<Locale>() {
            @Override
            public int compare(Locale o1, Locale o2) {
                return o1.getDisplayName(o1).compareToIgnoreCase(o2.getDisplayName(o2));
            }
        });

        String[] langs = new String[locales.length];

        int i = 0;
        for (Locale locale : locales) {
            langs[i++] = locale.getDisplayName(locale);
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                langs);

        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The row index maps straight into locales because langs was built from the sorted
                // array in the same order.
                final Locale selectedLocale = locales[i];

                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.language_change, selectedLocale.getDisplayName(selectedLocale)))
                        .setNeutralButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // A false result skips the relaunch, but the activity below still
                                // finishes.
                                boolean localeChanged = Prefs.setAppLocale(getActivity(), selectedLocale);
                                if (localeChanged) {
                                    // Restart the app
                                    Context context = getActivity();
                                    Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                    // The intent from getLaunchIntentForPackage already carries
                                    // NEW_TASK, which CLEAR_TASK needs. Together they replace the
                                    // existing task, so no activity is left running with the old
                                    // configuration.
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(mStartActivity);
                                }
                                // Runs on every confirmation, closing the settings screen whether
                                // or not a restart was started.
                                getActivity().finish();
                            }
                        })
                        .show();
            }
        });

    }

}
