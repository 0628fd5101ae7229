/*
 * Lists the customers whose company matches the companyName extra of the hosting activity's
 * intent, and titles the screen with that name and the row count.
 */
package com.tormetia.leader.ui.tabs;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.Loader;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Prefs;

public class CustomersOfCompanyListFragment extends BaseCustomersListFragment {

    @Override
    protected String[] buildQuery(Intent query) {
        String sql = DbHelper.getBasicSelectClause(false, "id_of_latest_event");
        sql += DbHelper.getBasicWhereClause(true, true, false);
        String companyName = getActivity().getIntent().getStringExtra("companyName");
        // A missing extra becomes an empty string, so the value bound to company = ? is never
        // null.
        if (companyName == null) companyName = "";
        sql += " AND company = ?";
        sql += DbHelper.getBasicOrderByClause(false, Prefs.getCustomersListOrder(getActivity()));

        // The first element is the SQL and the second is the value bound to its single
        // placeholder.
        return new String[] {
                sql,
                companyName
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        String companyName = getActivity().getIntent().getStringExtra("companyName");
        if (TextUtils.isEmpty(companyName)) companyName = getString(R.string.no_company);
        int customersCount = getItemsCount();
        // With 3 rows and company North the title is North (3); with no rows it is just the name,
        // and a null or empty name becomes the no-company text.
        if (customersCount == 0) setTitle(companyName);
        else setTitle(String.format("%s (%d)", companyName, customersCount));
    }
}
