package com.tormetia.leader.ui.CsvFileImport;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * The CSV import's second step: import the rows as customers or as leads, with the labels
 * checked here added to each; then runs CsvFileImportAsyncTask on the file the first step read
 * (the activity intent's data) and ends the activity with "importedCount".
 */
public class CsvFileImportLabelFragment extends Fragment {

    private List<Label> mLabels;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_csv_file_import_label, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.csv_import_label_title);

        mLabels = Label.getLabels(getActivity());
        List<String> names = new ArrayList<>();
        for (Label label : mLabels)
            names.add(label.name);
        final ListView listView = view.findViewById(R.id.listViewImportLabels);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));

        final RadioButton asCustomers = view.findViewById(R.id.radioImportAsCustomers);
        view.findViewById(R.id.buttonImportStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                List<Long> ids = new ArrayList<>();
                for (int i = 0; i < mLabels.size(); i++) {
                    if (checked.get(i))
                        ids.add(mLabels.get(i).getId());
                }
                long[] labelIds = new long[ids.size()];
                for (int i = 0; i < labelIds.length; i++)
                    labelIds[i] = ids.get(i);

                final Activity activity = getActivity();
                Uri uri = activity.getIntent().getData();
                if (uri == null) {
                    activity.finish();
                    return;
                }
                CsvFileImportAsyncTask task = new CsvFileImportAsyncTask(activity, uri, asCustomers.isChecked(),
                        new CsvFileImportAsyncTask.OnCompleted() {
                            @Override
                            public void onCompleted(boolean cancelled, int importedCount) {
                                if (cancelled) {
                                    activity.setResult(Activity.RESULT_CANCELED);
                                } else {
                                    Intent result = new Intent();
                                    result.putExtra("importedCount", importedCount);
                                    activity.setResult(Activity.RESULT_OK, result);
                                }
                                activity.finish();
                            }
                        });
                task.setLabelIds(labelIds);
                task.execute();
            }
        });
    }
}
