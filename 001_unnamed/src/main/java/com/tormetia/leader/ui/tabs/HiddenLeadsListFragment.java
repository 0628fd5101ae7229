package com.tormetia.leader.ui.tabs;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.loader.content.Loader;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Prefs;

/**
 * The leads the user hid, opened from the leads list's menu (FragmentHostActivity).
 */
public class HiddenLeadsListFragment extends BaseCustomersListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNoDataImageResource(R.drawable.lead);
        setNoDataTitle(getString(R.string.title_hidden_leads_none));
        setNoDataSubtitle("");
    }

    @Override
    protected String[] buildQuery(Intent intent) {
        return DbHelper.getHiddenLeadsQuery(false, Prefs.getLeadsListOrder(getActivity()));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);
        int count = data.getCount();
        if (count == 0)
            setTitle(R.string.title_hidden_leads_none);
        else
            setTitle(getString(R.string.title_hidden_leads_count, count));
    }
}
