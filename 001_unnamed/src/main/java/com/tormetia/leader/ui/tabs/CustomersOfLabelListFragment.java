/*
 * Lists the customers attached to the label whose id arrives as the labelId intent extra, joining
 * labels_to_customers on the customer id. The screen is titled with the label's name and the row
 * count.
 */
package com.tormetia.leader.ui.tabs;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.loader.content.Loader;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.managers.Prefs;

public class CustomersOfLabelListFragment extends BaseCustomersListFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        setNoDataImageResource(R.drawable.menu_labels);
        setNoDataTitle(getString(R.string.fragment_labels_no_data_title));
	}

	@Override
	protected String[] buildQuery(Intent query) {
		String sql = DbHelper.getBasicSelectClause(false, "id_of_latest_event");
		// The id is a long appended straight into the join condition, so the returned array
		// carries no bind arguments; a missing extra gives 0.
		sql += " INNER JOIN labels_to_customers AS Z ON Z.labels_to_customers_customer_id = A._id AND Z.labels_to_customers_label_id = " + getActivity().getIntent().getLongExtra("labelId", 0);
        sql += DbHelper.getBasicWhereClause(true, true, false);
        sql += DbHelper.getBasicOrderByClause(false, Prefs.getCustomersListOrder(getActivity()));

		return new String[] { sql };
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		super.onLoadFinished(loader, data);
        // The label is looked up from the same extra on every load to get its name for the title;
        // a label named Hot with 4 rows gives Hot (4).
        Label lbl = Label.fromId(getActivity(), getActivity().getIntent().getLongExtra("labelId", 0));
        int customersCount = getItemsCount();
        if (customersCount == 0) setTitle(lbl.name);
        else setTitle(String.format("%s (%d)", lbl.name, customersCount));
	}
}
