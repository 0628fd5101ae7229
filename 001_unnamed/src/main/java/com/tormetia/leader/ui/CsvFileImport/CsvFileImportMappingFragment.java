/*
 * Shows each CSV header with the value under it in the first data row and lets the user choose
 * which contact Field that column imports into, saving every choice to Prefs. When the activity is
 * created the file URI comes from a share or view intent, or from a file chooser whose result
 * arrives through onActivityResult. readImportUri reads the first two rows, pairs each header with
 * its sample value, loads the saved mapping and refreshes the list. Tapping a row opens a Field
 * picker that stores the choice at once, and the OK button moves on to the next screen; the import
 * task later reads the same saved mapping.
 */
package com.tormetia.leader.ui.CsvFileImport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.opencsv.CSVReader;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class CsvFileImportMappingFragment extends Fragment {

    /**
     * Request code that onActivityResult matches to the chooser result.
     */
    private static final int FILE_SELECT_CODE = 0;

    /**
     * Header text paired with the cell below it in the second row, one entry per column; it also
     * marks the file as loaded, since readImportUri does nothing once it holds entries.
     */
    private ArrayList<Pair<String, String>> titles = new ArrayList<>();
    /**
     * Header text to chosen Field; replaced by the saved mapping on load and written back to Prefs
     * after each choice.
     */
    private HashMap<String, CsvFileImportAsyncTask.Field> mapping = new HashMap<>();

    private Adapter adapter = new Adapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_csv_file_import_mapping, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is passed along, as the choices are already saved in Prefs.
                NavHostFragment.findNavController(CsvFileImportMappingFragment.this).navigate(R.id.action_csvFileImportMapping_to_csvFileImportLabel);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.match_fields_to_leader_contacts);

        Uri uri = null;
        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        // ACTION_SEND carries the file in EXTRA_STREAM, while ACTION_VIEW carries it as the intent
        // data.
        if (Intent.ACTION_SEND.equals(action))
            uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        else if (Intent.ACTION_VIEW.equals(action))
            uri = intent.getData();

        // Without a URI the chooser opens; the readImportUri call below then returns at once for
        // null, and loading waits for the chooser result.
        if (uri == null) {
            showFileChooser();
        }

        readImportUri(uri);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked file is stored on the activity as a VIEW intent, so a recreated
                    // fragment finds the URI in onActivityCreated instead of opening the chooser
                    // again.
                    intent.setAction(Intent.ACTION_VIEW);
                    getActivity().setIntent(intent);
                    readImportUri(intent.getData());
                } else {
                    // Leaving the chooser without a file closes the whole import.
                    getActivity().finish();
                }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void readImportUri(Uri uri) {
        if (uri == null)
            return;
        // A second call keeps the headers already loaded.
        if (!titles.isEmpty())
            return;
        try {
            CSVReader reader = new CSVReader(new InputStreamReader( getActivity().getContentResolver().openInputStream(uri)));
            String[] titles1;
            String[] titles2;
            try {
                // Only two rows are read: the headers and one sample row for the subtitles.
                titles1 = reader.readNext();
                titles2 = reader.readNext();
            } finally {
                reader.close();
            }

            // Strip the byte order mark
            if (titles1[0].startsWith("\uFEFF"))
                titles1[0] = titles1[0].substring(1);

            for (int i = 0; i < titles1.length; i++) {
                titles.add(new Pair<>(titles1[i], titles2[i]));
            }

            mapping = Prefs.getCsvFieldsMapping(getActivity());

        } catch (Exception e) {
            // A failure while reading, such as an unreadable stream, shows a bad-file dialog, and
            // both its OK button and cancelling it finish the activity.
            Analytics.logException(getActivity(), e);

            new AlertDialog.Builder(getActivity())
                    .setIcon(R.drawable.sign_x)
                    .setTitle(R.string.bad_file_title)
                    .setMessage(R.string.bad_file_message)
                    .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    })
                    .show();
            return;
        }

        // Reached only when reading succeeded, since the catch returns first.
        adapter.notifyDataSetChanged();
    }

    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the chooser to items that can be opened as a stream, which
        // openInputStream in readImportUri needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, null), FILE_SELECT_CODE);
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Header text, chosen field and sample value, as filled in onBindViewHolder.
             */
            TextView textView1;
            TextView textView2;
            TextView textViewSubtitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView1 = itemView.findViewById(R.id.textView33);
                textView2 = itemView.findViewById(R.id.textView53);
                textViewSubtitle = itemView.findViewById(R.id.textView34);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_csv_file_import_mapping, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final Pair<String, String> title = titles.get(position);

            holder.textView1.setText(title.first);
            holder.textViewSubtitle.setText(title.second);

            // An unmapped header counts as NoImport and shows a Select prompt in the accent color;
            // a mapped one shows its field name in the primary text color.
            CsvFileImportAsyncTask.Field field = mapping.get(title.first);
            if (field == null)
                field = CsvFileImportAsyncTask.Field.NoImport;
            if (field == CsvFileImportAsyncTask.Field.NoImport) {
                holder.textView2.setText(R.string.select);
                holder.textView2.setTextColor(ActivityCompat.getColor(getActivity(), R.color.colorAccent));
            } else {
                holder.textView2.setText(CsvFileImportAsyncTask.fieldName(getActivity(), field));
                holder.textView2.setTextColor(ActivityCompat.getColor(getActivity(), R.color.primaryTextColor));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NoImport comes last in the picker; the tapped index maps back to a Field
                    // through this same array.
                    final CsvFileImportAsyncTask.Field[] items = new CsvFileImportAsyncTask.Field[]{
                            CsvFileImportAsyncTask.Field.Name,
                            CsvFileImportAsyncTask.Field.Company,
                            CsvFileImportAsyncTask.Field.PhoneWork,
                            CsvFileImportAsyncTask.Field.PhoneMobile,
                            CsvFileImportAsyncTask.Field.PhoneFax,
                            CsvFileImportAsyncTask.Field.PhoneHome,
                            CsvFileImportAsyncTask.Field.EmailWork,
                            CsvFileImportAsyncTask.Field.EmailHome,
                            CsvFileImportAsyncTask.Field.Address,
                            CsvFileImportAsyncTask.Field.Labels,
                            CsvFileImportAsyncTask.Field.Notes,
                            CsvFileImportAsyncTask.Field.NoImport,
                    };
                    String[] strings = new String[items.length];
                    for (int i = 0; i < items.length; i++) {
                        strings[i] = CsvFileImportAsyncTask.fieldName(getActivity(), items[i]);
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.match_csv_field_to, title.first))
                            .setItems(strings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Keyed by header text, so columns with the same header share
                                    // one mapping, and saved at once, so there is no separate save
                                    // step.
                                    mapping.put(title.first, items[which]);
                                    Prefs.setCsvFieldsMapping(getActivity(), mapping);
                                    // Rebinds only the tapped row, using the position captured
                                    // when it was bound.
                                    notifyItemChanged(position);
                                }
                            })
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
