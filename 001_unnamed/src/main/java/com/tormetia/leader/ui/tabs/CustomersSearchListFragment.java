package com.tormetia.leader.ui.tabs;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.loader.content.Loader;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Prefs;

/**
 * Customers and leads whose name or company contains the text typed in the search field.
 * Opened through FragmentHostActivity; with the extra "extraSelectCustomer" a tap returns the
 * customer to the caller as "extraCustomerId" (RESULT_OK) instead of opening it.
 */
public class CustomersSearchListFragment extends BaseCustomersListFragment {

    public static final String EXTRA_SELECT_CUSTOMER = "extraSelectCustomer";
    public static final String EXTRA_CUSTOMER_ID = "extraCustomerId";

    private String mSearchText = "";

    @Override
    protected String[] buildQuery(Intent intent) {
        String query = DbHelper.getBasicSelectClause(false, "id_of_latest_event") +
                DbHelper.getBasicWhereClause(true, true, false) +
                " AND (A.name LIKE ? OR A.company LIKE ?)" +
                DbHelper.getBasicOrderByClause(false, Prefs.ListOrder.Alphabet);
        String like = "%" + mSearchText + "%";
        return new String[]{query, like, like};
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        setTitle(R.string.title_search_customers);
    }

    @Override
    public void onItemClicked(BaseCustomersListAdapter.ViewHolder holder, boolean longClicked) {
        Activity activity = getActivity();
        if (!longClicked && activity != null && activity.getIntent().getBooleanExtra(EXTRA_SELECT_CUSTOMER, false)) {
            Intent result = new Intent();
            result.putExtra(EXTRA_CUSTOMER_ID, holder.getItemId());
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
            return;
        }
        super.onItemClicked(holder, longClicked);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.add(Menu.NONE, Menu.NONE, 0, R.string.title_search_customers);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        SearchView searchView = new SearchView(getActivity());
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mSearchText = newText == null ? "" : newText.trim();
                reloadData();
                return true;
            }
        });
        searchItem.setActionView(searchView);
    }
}
