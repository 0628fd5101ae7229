/*
 * Shows the user's labels as a reorderable list and provides the dialog that creates, edits or
 * deletes a single label. The base cursor list fragment runs the query from buildQuery and fills
 * the adapter; every change made here writes through Label and then calls reloadData so the list
 * re-queries. Tapping a row opens that label's customers in a hosted fragment, unless the edit
 * action mode is active, in which case tapping edits the label. The edit action mode is also the
 * only time rows can be dragged, and moveItem persists each drag. editLabel is static and takes
 * only an Activity, so other screens can reuse the same dialog.
 */
package com.tormetia.leader.ui.tabs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.widget.ImageViewCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.utils.BaseCursorListAdapter;
import com.tormetia.leader.utils.BaseCursorListFragment;
import com.tormetia.leader.utils.FragmentHostActivity;

/**
 * The type argument ties the generic callbacks below to LabelsListAdapter.ViewHolder, whose label
 * field carries the row's Label.
 */
public class LabelsListFragment extends BaseCursorListFragment<LabelsListAdapter.ViewHolder>
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bottom_button_labels);
        setHasOptionsMenu(true);
        setHasFloatingActionButton(true, getString(R.string.button_new_label));
    }

    @Override
    protected String[] buildQuery(Intent intent)
    {
        // The intent is ignored; the list always shows every label the Label query returns.
        return Label.getSelectQuery();
    }

    @Override
    protected BaseCursorListAdapter onCreateAdapter()
    {
        return new LabelsListAdapter((AppCompatActivity) getActivity());
    }

    @Override
    protected boolean moveItem(LabelsListAdapter.ViewHolder holderFrom, LabelsListAdapter.ViewHolder holderTo)
    {
        // Reordering is stored by swapping positions in terms of each row's display order rather
        // than its adapter position, and the list is reloaded so the cursor reflects the new
        // order.
        Label.move(getActivity(), holderFrom.label.getDisplayOrder(), holderTo.label.getDisplayOrder());
        reloadData();

        return true;
    }

    @Override
    protected void onFloatingButtonClick()
    {
        editLabel(getActivity(), null, new OnEditLabelCompleted() {
            @Override
            public void onEditLabelCompleted(Label label)
            {
                // A null label puts editLabel in create mode; the callback only fires after a
                // save, so cancelling leaves the list as it was.
                reloadData();
            }
        });
    }

    @Override
    public void onItemClicked(LabelsListAdapter.ViewHolder holder, boolean inActionMode)
    {
        if (!inActionMode)
        {
            Intent intent = FragmentHostActivity.getStartIntent(getActivity(), CustomersOfLabelListFragment.class);
            // The target fragment reads the label under the "labelId" extra, so the key must match
            // on both sides.
            intent.putExtra("labelId", holder.label.getId());
            startActivity(intent);
        }
        else
        {
            final Label label = holder.label;
            editLabel(getActivity(), label, new OnEditLabelCompleted()
            {
                @Override
                public void onEditLabelCompleted(Label label)
                {
                    // Ending action mode after an edit also turns reordering off through
                    // onDestroyActionMode.
                    endActionMode();
                    reloadData();
                }
            });
        }
    }

    @Override
    public boolean onItemLongClicked(LabelsListAdapter.ViewHolder holder)
    {
        final Label label = holder.label;
        // A long press edits in either mode, and returning true consumes the event so no other
        // long-press handling runs.
        editLabel(getActivity(), label, new OnEditLabelCompleted() {
            @Override
            public void onEditLabelCompleted(Label label)
            {
                reloadData();
            }
        });
        return true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.options_labels_list, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        switch (itemId)
        {
            case R.id.actionEdit:
                startActionMode();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        super.onCreateActionMode(mode, menu);
        mode.setTitle(R.string.menu_edit_labels);

        // hide all menu items
        for (int i = 0; i < menu.size(); i++)
        {
            // The action mode here exists only to enable dragging, so any items the base class
            // added are hidden rather than removed.
            menu.getItem(i).setVisible(false);
        }

        setCanReorderItems(true);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        super.onDestroyActionMode(mode);
        setCanReorderItems(false);
    }

    /**
     * Invoked after a save or a confirmed delete, with the saved label or the deleted one.
     */
    public interface OnEditLabelCompleted
    {
        void onEditLabelCompleted(Label label);
    }

    /**
     * Dialog with a name field and a grid of color swatches. The selected color is not kept in a
     * variable: the swatch whose check mark is visible is the selection, and the OK handler reads
     * it back from the views. Passing a null label creates a new one; otherwise the given object
     * is changed in place and updated.
     */
    public static void editLabel(final Activity activity, final Label label, final OnEditLabelCompleted onEditLabelCompleted)
    {
        View v = LayoutInflater.from(activity).inflate(R.layout.label_edit, null);
        final EditText editText = v.findViewById(R.id.editText);

        if (label != null)
        {
            editText.setText(label.name);
            // Placing the cursor after the last character lets the user keep typing onto the
            // existing name.
            editText.setSelection(label.name.length());
        }

        editText.requestFocus();

        // colors; first is background color, second is foreground color
        final int[][] colors = new int[][] {
          { 0xFF000000, 0xFFFFFFFF },
          { 0xFFE6194B, 0xFFFFFFFF },
          { 0xFF3CB44B, 0xFFFFFFFF },
          { 0xFFFFE119, 0xFF000000 },
          { 0xFF0082C8, 0xFFFFFFFF },
          { 0xFFF58231, 0xFFFFFFFF },
          { 0xFF911EB4, 0xFFFFFFFF },
          { 0xFFF032E6, 0xFFFFFFFF },
          { 0xFFD2F53C, 0xFF000000 },
          { 0xFFFABEBE, 0xFF000000 },
          { 0xFF008080, 0xFFFFFFFF },
          { 0xFFE6BEFF, 0xFF000000 },
          { 0xFFAA6E28, 0xFFFFFFFF },
          { 0xFF800000, 0xFFFFFFFF },
          { 0xFF808000, 0xFFFFFFFF },
          { 0xFFFFD8B1, 0xFF000000 },
          { 0xFF000080, 0xFFFFFFFF },
          { 0xFFA0A0A0, 0xFFFFFFFF },
        };

        // Row i of colors styles colorViews[i], so both arrays must keep the same length and
        // order, currently 18 each, or the setup loop and the OK handler index past one of them.
        final View[] colorViews = {
                v.findViewById(R.id.color1),
                v.findViewById(R.id.color2),
                v.findViewById(R.id.color3),
                v.findViewById(R.id.color4),
                v.findViewById(R.id.color5),
                v.findViewById(R.id.color6),
                v.findViewById(R.id.color7),
                v.findViewById(R.id.color8),
                v.findViewById(R.id.color9),
                v.findViewById(R.id.color10),
                v.findViewById(R.id.color11),
                v.findViewById(R.id.color12),
                v.findViewById(R.id.color13),
                v.findViewById(R.id.color14),
                v.findViewById(R.id.color15),
                v.findViewById(R.id.color16),
                v.findViewById(R.id.color17),
                v.findViewById(R.id.color18),
        };

        // on color clicked
        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // hide all check marks
                for (View vColor : colorViews)
                    vColor.findViewById(R.id.imageViewCheckmark).setVisibility(View.GONE);

                // Here v is the clicked swatch, not the dialog layout; hiding every check mark
                // first keeps at most one visible.
                v.findViewById(R.id.imageViewCheckmark).setVisibility(View.VISIBLE);
            }
        };

        for (int i = 0; i < colorViews.length; i++)
        {
            View vColor = colorViews[i];

            vColor.setOnClickListener(onClickListener);
            ImageViewCompat.setImageTintList((ImageView) vColor.findViewById(R.id.imageViewColor),
                    ColorStateList.valueOf(colors[i][0]));
            ImageView imageViewCheckmark = vColor.findViewById(R.id.imageViewCheckmark);
            // The check mark is tinted with the row's foreground color so it stays visible on that
            // swatch's background.
            ImageViewCompat.setImageTintList(imageViewCheckmark,
                    ColorStateList.valueOf(colors[i][1]));

            // An existing label is matched only by its background color; if that value is not in
            // the table, no swatch is checked and the OK handler keeps the label's current colors.
            if (label != null)
                imageViewCheckmark.setVisibility((colors[i][0] == label.color_bg ? View.VISIBLE : View.GONE));
            else
                imageViewCheckmark.setVisibility((i == 0 ? View.VISIBLE : View.GONE));
        }

        final AlertDialog.Builder ab = new AlertDialog.Builder(activity)
            .setView(v)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Leading and trailing spaces are dropped, so a name of only spaces counts as
                    // empty: nothing is saved and the callback is not called.
                    String name = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(name))
                        return;

                    // Stays -1 when no check mark is visible, which can only happen for an
                    // existing label whose color is not in the table.
                    int selColorIndex = -1;
                    for (int i = 0; i < colorViews.length; i++)
                    {
                        if (colorViews[i].findViewById(R.id.imageViewCheckmark).getVisibility() == View.VISIBLE)
                        {
                            selColorIndex = i;
                            break;
                        }
                    }

                    Label l;

                    if (label != null)
                    {
                        // update existing label
                        l = label;
                        l.name = name;
                        if (selColorIndex > -1)
                        {
                            l.color_bg = colors[selColorIndex][0];
                            l.color_fg = colors[selColorIndex][1];
                        }
                        l.update(activity);
                    }
                    else
                    {
                        // insert new label
                        if (selColorIndex == -1)
                            selColorIndex = 0;

                        // New labels always get a color from the table, defaulting to the first
                        // row when nothing is checked.
                        l = new Label(name, colors[selColorIndex][0], colors[selColorIndex][1]);
                        l.insert(activity);
                    }

                    // Logged for both inserts and updates.
                    Analytics.logEvent(activity, "Labels_Save");

                    if (onEditLabelCompleted != null)
                        onEditLabelCompleted.onEditLabelCompleted(l);
                }
            })
            .setNeutralButton(android.R.string.cancel, null);

        if (label != null)
        {
            // Delete appears only when editing an existing label, and it opens a second
            // confirmation dialog instead of deleting right away.
            ab.setNegativeButton(R.string.label_delete, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.label_delete_title, label.name))
                            .setMessage(R.string.label_delete_message)
                            .setPositiveButton(R.string.label_delete, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // The callback receives the deleted label object, which still
                                    // holds its old id and values.
                                    Label.delete(activity, label.getId());

                                    if (onEditLabelCompleted != null)
                                        onEditLabelCompleted.onEditLabelCompleted(label);
                                }
                            })
                            .setNeutralButton(android.R.string.cancel, null)
                            .show();
                }
            });
        }

        // The dialog is created before it is shown so its window can be configured first.
        AlertDialog alertDialog = ab.create();

        // show the keyboard together with the dialog
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        alertDialog.show();
    }
}
