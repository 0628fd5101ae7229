package com.tormetia.leader.ui.tabs;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.utils.BaseCursorListAdapter;

/**
 * Lists labels from a cursor of the labels table, each drawn in its own colors.
 */
public class LabelsListAdapter extends BaseCursorListAdapter<LabelsListAdapter.ViewHolder> {

    public LabelsListAdapter(AppCompatActivity activity) {
        super(activity, null);
    }

    @Override
    public LabelsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_label, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(LabelsListAdapter.ViewHolder holder, Cursor cursor) {
        // The holder keeps the label so the click and move callbacks can reach it.
        holder.label = Label.fromCursor(cursor);
        holder.label.configureTextView(holder.nameTextView, false);
    }

    class ViewHolder extends BaseCursorListAdapter.ViewHolder {
        TextView nameTextView;
        Label label;

        ViewHolder(View contentView) {
            super(contentView);
            nameTextView = contentView.findViewById(R.id.textView);
        }

        @Override
        public View getReorderDragView() {
            // The view used as the drag handle when reordering rows.
            return itemView.findViewById(R.id.reorderView);
        }
    }
}
