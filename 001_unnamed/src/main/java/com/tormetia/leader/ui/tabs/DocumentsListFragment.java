package com.tormetia.leader.ui.tabs;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Document;
import com.tormetia.leader.ui.ManageCustomerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer's quotations (the host activity's "customerId" extra), newest as stored. A tap
 * reopens the quotation: drafts in the editor, others in the preview.
 */
public class DocumentsListFragment extends Fragment {

    private final List<Document> mDocuments = new ArrayList<>();
    private BaseAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mDocuments.size();
            }

            @Override
            public Object getItem(int position) {
                return mDocuments.get(position);
            }

            @Override
            public long getItemId(int position) {
                return mDocuments.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                Document document = mDocuments.get(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(
                        getString(R.string.quotation_title, document.documentNumber) + " / " + document.calculateGrandTotal());
                ((TextView) view.findViewById(android.R.id.text2)).setText(document.date != null
                        ? DateFormat.getDateFormat(getActivity()).format(document.date) : "");
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ManageCustomerActivity.editQuotation(getActivity(), mDocuments.get(position));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        long customerId = getActivity().getIntent().getLongExtra("customerId", -1);
        mDocuments.clear();
        mDocuments.addAll(Document.getCustomerDocuments(getActivity(), customerId));
        mAdapter.notifyDataSetChanged();
        getActivity().setTitle(R.string.title_quotations);
    }
}
