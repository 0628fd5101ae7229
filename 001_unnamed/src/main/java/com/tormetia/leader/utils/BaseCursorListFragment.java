/*
 * Hosts a cursor-backed list inside a tab. It creates the subclass's adapter and loads rows with a
 * DbCursorLoader built from the subclass's query. From the result it shows an empty-state layout,
 * a delayed progress bar and an optional header tip. As the adapter's listener, it turns long
 * presses into a selection action mode, taps into check toggles, and drag-handle holds into
 * ItemTouchHelper drags that the subclass completes in moveItem. While the mode is open it
 * recolours the status bar, hides the floating button and may show a bottom action button,
 * restoring all of this when the mode ends.
 */
package com.tormetia.leader.utils;

import android.animation.Animator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbCursorLoader;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.TabBaseFragment;

import java.util.Arrays;
import java.util.Set;

public abstract class BaseCursorListFragment<VH extends BaseCursorListAdapter.ViewHolder> extends TabBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, BaseCursorListAdapter.Listener<VH> {



    /**
     * Called from onCreateView each time the view is built, so every new view gets a fresh adapter
     * with this fragment as its listener.
     */
    protected abstract BaseCursorListAdapter onCreateAdapter();
    /**
     * The first element is the selection and the rest are its arguments. For example, {"a=?", "1"}
     * gives selection "a=?" and args {"1"}; {"x"} gives args null; null gives selection "" and
     * args null.
     */
    protected abstract String[] buildQuery(Intent startIntent);

    protected void onFloatingButtonClick() {
    }


    /**
     * When set, onLoadFinished may show a header message above a non-empty list.
     */
    private boolean showLongClickTip = false;

    private boolean hasFloatingActionButton = false;
    /**
     * Null or empty selects the icon-only button; otherwise the text button shows this label.
     */
    private String floatingActionButtonText;

    /**
     * Kept here because the adapter may not exist yet. onCreateView hands it to each new adapter.
     */
    private boolean canReorderItems = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_cursor_list, container, false);

        // Both panels start hidden until the first load decides which to show.
        v.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        v.findViewById(R.id.layoutHeaderMessage).setVisibility(View.GONE);

        adapter = onCreateAdapter();
        adapter.setListener(this);
        adapter.setCanReorderItems(canReorderItems, false);

        recyclerView = v.findViewById(R.id.list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
        // The helper is created once with the fragment and attached to each new list. Drags start
        // only through onStartDragging.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // The bottom action button replays, through onActionItemClicked, the menu item that
        // started the action mode.
        v.findViewById(R.id.button11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseCursorListFragment.this.onActionItemClicked(adapter.getActionMode(), actionModeStartedForMenuItem);
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Done here rather than in onCreateView because both helpers look views up through
        // getView(), which is null until onCreateView has returned.
        showFloatingActionButton(hasFloatingActionButton, false);
        showLayoutActionButton(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void onTabVisibilityChanged(boolean visible) {
        super.onTabVisibilityChanged(visible);
        if (visible) {
            reloadData();
        }
    }

    /**
     * restartLoader discards any previous result and runs a fresh query; nothing happens while
     * detached. The id 555 must match the check in onCreateLoader.
     */
    public void reloadData() {
        if (getActivity() != null) {
            LoaderManager.getInstance(this).restartLoader(555, null, this);
        }
    }

    /**
     * Hiding takes effect at once. Showing needs a reload, because only onLoadFinished decides
     * whether the tip appears.
     */
    public void setShowLongClickTip(boolean show) {
        if (showLongClickTip != show) {
            showLongClickTip = show;

            View v = getView();
            if (v != null) {
                if (! show) {
                    v.findViewById(R.id.layoutHeaderMessage).setVisibility(View.GONE);
                } else {
                    reloadData();
                }
            }
        }
    }

    public void setHasFloatingActionButton(boolean hasFloatingActionButton, String floatingActionButtonText) {
        this.hasFloatingActionButton = hasFloatingActionButton;
        this.floatingActionButtonText = floatingActionButtonText;

        // Applied now only when the view exists and no action mode is active, since the mode hides
        // the button. onViewCreated and onDestroyActionMode show it otherwise.
        if (getView() != null && ! adapter.isInActionMode()) {
            showFloatingActionButton(hasFloatingActionButton, true);
        }
    }

    public void setCanReorderItems(boolean canReorder) {
        this.canReorderItems = canReorder;
        if (adapter != null) {
            adapter.setCanReorderItems(canReorder, true);
        }
    }

    /**
     * Picks one of the two button views from the label, hides the other, and reattaches the click
     * handler on every call. Requires the view to exist.
     */
    private void showFloatingActionButton(boolean show, boolean animate) {
        final View fab;

        if (TextUtils.isEmpty(floatingActionButtonText)) {
            getView().findViewById(R.id.floatingActionButtonWithText).setVisibility(View.GONE);
            fab = getView().findViewById(R.id.floatingActionButtonWithoutText);
        } else {
            getView().findViewById(R.id.floatingActionButtonWithoutText).setVisibility(View.GONE);
            Button btnFab = getView().findViewById(R.id.floatingActionButtonWithText);
            btnFab.setText(floatingActionButtonText);
            fab = btnFab;
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseCursorListFragment.this.onFloatingButtonClick();
            }
        });

        if (show) {
            // Made visible before fading in from its current alpha, so the fade can be seen.
            if (animate) {
                fab.setVisibility(View.VISIBLE);
                fab.animate().alpha(1).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fab.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            } else {
                // Alpha is reset too, since an earlier fade-out leaves it at 0.
                fab.setVisibility(View.VISIBLE);
                fab.setAlpha(1f);
            }
        } else {
            if (animate) {
                // Set to GONE only when the fade-out ends, so the fade stays visible.
                fab.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fab.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            } else {
                fab.setVisibility(View.GONE);
                fab.setAlpha(0f);
            }
        }
    }

    /**
     * A resource id of 0 hides the image instead of loading anything. Requires the view to exist.
     */
    public void setNoDataImageResource(int resId) {
        ImageView imageMessage = getView().findViewById(R.id.imageNoData);

        if (resId == 0) {
            imageMessage.setVisibility(View.GONE);
        } else {
            imageMessage.setImageResource(resId);
            imageMessage.setVisibility(View.VISIBLE);
        }
    }

    public void setNoDataTitle(String title) {
        TextView textMessageTitle = getView().findViewById(R.id.textNoDataTitle);

        if (TextUtils.isEmpty(title)) {
            textMessageTitle.setVisibility(View.GONE);
        } else {
            textMessageTitle.setVisibility(View.VISIBLE);
            textMessageTitle.setText(title);
        }
    }

    public void setNoDataSubtitle(String subtitle) {
        TextView textMessageSubtitle = getView().findViewById(R.id.textNoDataSubtitle);
        textMessageSubtitle.setText(getString(R.string.fragment_reminders_no_data_message));

        // A null or empty subtitle hides the view.
        if (TextUtils.isEmpty(subtitle)) {
            textMessageSubtitle.setVisibility(View.GONE);
        } else {
            textMessageSubtitle.setVisibility(View.VISIBLE);
            textMessageSubtitle.setText(subtitle);
        }
    }

    public Button getNoDataButton() {
        return getView().findViewById(R.id.buttonNoData);
    }

    protected BaseCursorListAdapter<VH> getAdapter() {
        return adapter;
    }

    private BaseCursorListAdapter adapter;
    protected RecyclerView recyclerView;


    /**
     * Allows moves in all four directions and no swipes. Long-press dragging is off, so drags
     * begin only from a holder's drag handle via onStartDragging. Each move goes to moveItem;
     * returning true tells the helper the item now sits at the target's position and triggers
     * haptic feedback.
     */
    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
            0) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder1, RecyclerView.ViewHolder viewHolder2) {
            if (BaseCursorListFragment.this.moveItem((VH) viewHolder1, (VH) viewHolder2)) {
                recyclerView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                return true;
            } else {
                return false;
            }
        }

        // Never called, because the swipe directions are 0.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // The dragged row is dimmed to half opacity; clearView restores full opacity when the
            // drag ends.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                viewHolder.itemView.setAlpha(0.5f);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setAlpha(1f);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    });

    /**
     * Refuses every move by default; reordering needs an override.
     */
    protected boolean moveItem(VH holder1, VH holder2) {
        return false;
    }

    @Override
    public void onStartDragging(BaseCursorListAdapter.ViewHolder holder) {
        // Reached from a drag handle held for 250 ms in the adapter.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onItemClicked(VH holder, boolean isInActionMode) {
        // Outside action mode a tap does nothing in this class. Inside it, the tap toggles the
        // row's checked state by id.
        if (isInActionMode) {
            boolean nextState = ! adapter.isItemChecked(holder.getItemId());
            adapter.setItemChecked(holder, nextState);
        }
    }

    @Override
    public boolean onItemLongClicked(VH holder) {
        // Starts a plain mode with no menu item and checks the pressed row. If a mode is already
        // running, startActionMode returns false, so the long press neither checks the row nor is
        // consumed.
        if (startActionMode()) {
            adapter.setItemChecked(holder, true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The progress bar appears only if loading is still running a second later, so quick loads
        // never flash it. onLoadFinished and onLoaderReset hide it.
        if (id == 555) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        if (LoaderManager.getInstance(BaseCursorListFragment.this).hasRunningLoaders()) {
                            View v = getView();
                            if (v != null) {
                                v.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }, 1000);

            // The query is built from the hosting activity's intent and split as described at
            // buildQuery.
            String[] baseCursorQuery = buildQuery(getActivity().getIntent());
            String selection = (baseCursorQuery != null && baseCursorQuery.length > 0) ? baseCursorQuery[0] : "";
            String[] selectionArgs = (baseCursorQuery != null && baseCursorQuery.length > 1) ? Arrays.copyOfRange(baseCursorQuery, 1, baseCursorQuery.length) : null;
            return new DbCursorLoader(getActivity(), selection, selectionArgs);
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Swapped first, so the adapter holds the new rows before the empty-state and tip checks.
        adapter.swapCursor(data);

        View v = getView();

        if (v != null) {

            v.findViewById(R.id.progressBar).setVisibility(View.GONE);

            boolean hasData = data.getCount() > 0;
            v.findViewById(R.id.layoutNoData).setVisibility(hasData ? View.GONE : View.VISIBLE);

            // The tip shows for a non-empty list when showLongClickTip is on and either the stored
            // value for "enterActionMode" is below 4 or the launch count is below 20. For example,
            // 1 and 30 shows it, while 4 and 30 hides it.
            if (showLongClickTip && hasData && (Prefs.getShowedMessageID(getActivity(), "enterActionMode") < 4 || Prefs.getLaunchCount(getActivity()) < 20)) {
                v.findViewById(R.id.layoutHeaderMessage).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.layoutHeaderMessage).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's cursor: its rows are reported removed and the list becomes empty.
        adapter.swapCursor(null);

        View v = getView();
        if (v != null) {
            v.findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }




    private ViewGroup layoutActionButton;

    /**
     * Collapses or expands the bottom bar by setting its height to 0 or WRAP_CONTENT. When shown,
     * it takes its label from actionModeStartedForMenuItem, which must then be non-null, and is
     * enabled only while something is checked.
     */
    private void showLayoutActionButton(boolean show, boolean animate) {
        layoutActionButton = getView().findViewById(R.id.layoutActionButton);

        ViewGroup.LayoutParams params = layoutActionButton.getLayoutParams();
        params.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        layoutActionButton.setLayoutParams(params);

        if (show) {
            ((Button) getView().findViewById(R.id.button11)).setText(actionModeStartedForMenuItem.getTitle());
            getView().findViewById(R.id.button11).setEnabled(getCheckedItemsCount() > 0);
        }
    }

    /**
     * Non-null only for a mode started through startActionMode(MenuItem). It decides whether the
     * bottom action button shows and what it triggers.
     */
    private MenuItem actionModeStartedForMenuItem;

    public boolean startActionMode() {
        // Cleared first, so a plain mode never shows the bottom button.
        actionModeStartedForMenuItem = null;
        return adapter.startActionMode();
    }

    public boolean startActionMode(MenuItem menuItem) {
        // Set before starting because the mode's callbacks read it, and reset if the mode did not
        // start so a stale item is never used.
        actionModeStartedForMenuItem = menuItem;
        boolean success = adapter.startActionMode();
        if (! success) {
            actionModeStartedForMenuItem = null;
        } else {
            showLayoutActionButton(true, true);
        }
        return success;
    }

    public void endActionMode() {
        adapter.endActionMode();
    }

    public MenuItem getActionModeStartedForMenuItem() {
        return actionModeStartedForMenuItem;
    }

    public int getItemsCount() {
        return adapter.getItemCount();
    }

    public int getCheckedItemsCount() {
        return adapter.getCheckedItemsCount();
    }

    public final Set<Long> getCheckedItemsIds() {
        return adapter.getCheckedItemsIds();
    }

    public void setAllItemsChecked(boolean checked) {
        // Starts a plain mode if none is running, then checks or unchecks every row only if a mode
        // is now active.
        if (! adapter.isInActionMode()) {
            startActionMode();
        }
        if (adapter.isInActionMode()) {
            adapter.setAllItemsChecked(checked);
        }
    }




    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The title shows the checked count; onItemCheckedStateChanged refreshes it.
        mode.setTitle(getString(R.string.x_selected, adapter.getCheckedItemsCount()));

        Prefs.setShowedMessageID(getActivity(), "enterActionMode", 1);

        // The status-bar colour calls need API 21. The old colour is saved in statusBarColor and
        // restored in onDestroyActionMode.
        if (Build.VERSION.SDK_INT >= 21) {
            statusBarColor = getActivity().getWindow().getStatusBarColor();
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }

        if (hasFloatingActionButton) {
            showFloatingActionButton(false, true);
        }

        MenuCompat.setGroupDividerEnabled(menu, true);

        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.action_mode_base_list, menu);
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false, meaning the menu was not updated, when it lacks the select-all item.
        MenuItem actionSelectAll = menu.findItem(R.id.actionSelectAll);
        if (actionSelectAll == null) {
            return false;

        } else {
            // When every row is checked (5 of 5) it offers unselect all; otherwise it offers
            // select all. An empty list counts as all checked (0 of 0).
            if (adapter.getCheckedItemsCount() == adapter.getItemCount()) {
                actionSelectAll.setTitle(R.string.action_unselect_all);
                actionSelectAll.setIcon(R.drawable.action_unselect_all);
            } else {
                actionSelectAll.setTitle(R.string.action_select_all);
                actionSelectAll.setIcon(R.drawable.action_select_all);
            }
            return true;
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Items claimed by the inherited onOptionsItemSelected stop here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.actionSelectAll:
                // Checks all unless all are already checked, in which case it unchecks all,
                // matching the label chosen in onPrepareActionMode.
                adapter.setAllItemsChecked(adapter.getCheckedItemsCount() != adapter.getItemCount());
                return true;
        }

        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Restores the colour saved when the mode was created.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
        if (hasFloatingActionButton) {
            showFloatingActionButton(true, true);
        }

        // Only a mode started for a menu item showed the bottom button, so only then is it
        // collapsed and the item cleared.
        if (actionModeStartedForMenuItem != null) {
            showLayoutActionButton(false, true);
            actionModeStartedForMenuItem = null;
        }
    }

    /**
     * Saved on mode creation and read on destroy; only set on API 21 and up.
     */
    private int statusBarColor;

    /**
     * Called for single and bulk changes. It refreshes the count title and enables the bottom
     * button only while something is checked. Invalidating makes onPrepareActionMode update the
     * select-all toggle.
     */
    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        mode.setTitle(getString(R.string.x_selected, adapter.getCheckedItemsCount()));

        if (actionModeStartedForMenuItem != null) {
            getView().findViewById(R.id.button11).setEnabled(getCheckedItemsCount() > 0);
        }

        mode.invalidate();
    }
}
