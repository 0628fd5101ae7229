/*
 * Binds rows of a company cursor into list items that show the company name and its customer
 * count. A null or empty name is shown as a no-company label. onCreateViewHolder inflates each
 * row, the ViewHolder caches its two text views, and onBindViewHolder copies the current cursor
 * row into them.
 */
package com.tormetia.leader.ui.tabs;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormetia.leader.R;
import com.tormetia.leader.utils.BaseCursorListAdapter;

public class CompaniesListAdapter extends BaseCursorListAdapter<CompaniesListAdapter.ViewHolder> {

    public CompaniesListAdapter(AppCompatActivity activity) {
        // No cursor is given at construction; null is passed to the base adapter.
        super(activity, null);
    }

    @Override
    public CompaniesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_company, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(CompaniesListAdapter.ViewHolder holder, Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("company"));
        // The raw column value is kept before the placeholder substitution below, so a row without
        // a company keeps its null or empty value rather than the display text.
        holder.companyName = name;
        if (TextUtils.isEmpty(name)) name = holder.itemView.getContext().getString(R.string.no_company);
        // Column 0 of the row is read as the number of customers for this company.
        int customersCount = cursor.getInt(0);

        Context context = holder.itemView.getContext();
        holder.nameTextView.setText(name);
        holder.countTextView.setText(context.getString(R.string.label_customers_count, customersCount));
    }

    class ViewHolder extends BaseCursorListAdapter.ViewHolder {
        TextView nameTextView;
        TextView countTextView;
        String companyName;

        ViewHolder(View contentView) {
            super(contentView);
            nameTextView = contentView.findViewById(R.id.textView);
            countTextView = contentView.findViewById(R.id.textView14);
        }

        @Override
        public View getReorderDragView() {
            return itemView.findViewById(R.id.reorderView);
        }
    }
}
