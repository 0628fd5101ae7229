/*
 * Binds the rows of a Cursor to a RecyclerView and adds a multi-select action mode and drag-handle
 * reordering on top. swapCursor sets the data and marks it valid. getItemCount, getItemId and
 * onBindViewHolder move the one shared cursor to the requested position before reading it, and
 * subclasses fill each row through the abstract onBindViewHolder(holder, cursor). Checked rows are
 * tracked by stable id in a set that survives rebinding and is cleared when the action mode ends.
 * The adapter is its own ActionMode.Callback and forwards each callback to the Listener, so a
 * listener must be set before startActionMode can succeed and before those callbacks run.
 */
package com.tormetia.leader.utils;

import android.database.Cursor;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseCursorListAdapter<VH extends BaseCursorListAdapter.ViewHolder> extends RecyclerView.Adapter<VH> implements ActionMode.Callback {

    /**
     * Shared cursor. Every accessor repositions it, so a Cursor returned by getItem points at
     * whatever position was last requested by any of them.
     */
    private Cursor mCursor;
    /**
     * Column index read as the row id: 0 while a cursor is set, -1 after a null swap.
     */
    private int mRowIDColumn;
    /**
     * True only while a non-null cursor is set. It guards every positioned read and makes
     * getItemCount return 0 otherwise.
     */
    private boolean mDataValid;
    private AppCompatActivity mActivity;
    /**
     * Non-null from a successful startActionMode until onDestroyActionMode resets it.
     */
    private ActionMode mActionMode;
    /**
     * Checked rows are keyed by row id rather than position. swapCursor does not clear this set;
     * only unchecking all and ending the action mode do.
     */
    private Set<Long> mCheckedItems;
    private Listener mListener;

    private boolean canReorderItems = false;


    public BaseCursorListAdapter(AppCompatActivity activity, Cursor c) {

        mCheckedItems = new HashSet<>();
        // Stable ids tie holders and change animations to row ids, which getItemId reads from the
        // cursor.
        setHasStableIds(true);

        mActivity = activity;

        // Going through swapCursor sets mDataValid and mRowIDColumn. A null cursor returns early
        // there, leaving mDataValid false and the list empty.
        swapCursor(c);
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    /**
     * Receives row taps, long presses and drag starts. As an ActionMode.Callback, it also receives
     * the action-mode callbacks this adapter forwards.
     */
    interface Listener<VH extends BaseCursorListAdapter.ViewHolder> extends ActionMode.Callback {
        void onItemClicked(VH holder, boolean isInActionMode);
        boolean onItemLongClicked(VH holder);
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
        void onStartDragging(VH holder);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The flag change and full rebind are posted to the calling thread's looper, so they run after
     * the current call returns. onBindViewHolder then shows or hides each drag handle.
     */
    public void setCanReorderItems(final boolean canReorderItems, boolean forceUpdate) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                BaseCursorListAdapter.this.canReorderItems = canReorderItems;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Subclasses override getReorderDragView to return a drag handle. It is called from this
     * constructor, so an override runs before subclass fields are assigned and must find the view
     * through itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

            View reorderDragView = getReorderDragView();
            if (reorderDragView != null) {
                reorderDragView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // A press posts a delayed check. If no up or cancel has cleared
                        // isLongPress within 250 ms, the handle gives haptic feedback and asks the
                        // listener to start dragging this holder.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            isLongPress = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isLongPress) {
                                        isLongPress = false;

                                        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                                        if (mListener != null) {
                                            mListener.onStartDragging(ViewHolder.this);
                                        }
                                    }
                                }
                            }, 250);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            isLongPress = false;
                        }

                        // Consuming every event, including the down, keeps the following up or
                        // cancel coming to this listener.
                        return true;
                    }
                });
            }
        }

        public View getReorderDragView() {
            return null;
        }

        /**
         * Shared by the touch listener and the posted check. Whichever runs first clears it, so
         * one held press starts at most one drag.
         */
        private boolean isLongPress = false;
    }

    @Override
    public int getItemCount() {
        if (mDataValid) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        if (!mDataValid) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to get an item id");
        }
        // The id is read from the cursor's first column.
        return mCursor.getLong(mRowIDColumn);
    }

    /**
     * Returns the shared cursor moved to position, not a copy. The next positioning call moves it
     * again, so read what is needed at once.
     */
    public Cursor getItem(int position) {
        if (!mDataValid) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to get an item id");
        }
        return mCursor;
    }

    public void swapCursor(Cursor newCursor) {
        // Passing the current cursor again, including null when already empty, changes nothing.
        if (newCursor == mCursor) {
            return;
        }

        if (newCursor != null) {
            mCursor = newCursor;
            mRowIDColumn = 0;
            mDataValid = true;
            notifyDataSetChanged();
        } else {
            // Removal is reported while the old count is still readable, before mDataValid turns
            // false and getItemCount drops to 0.
            notifyItemRangeRemoved(0, getItemCount());
            mCursor = null;
            mRowIDColumn = -1;
            mDataValid = false;
        }
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        if (!mDataValid) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position
                    + " when trying to bind view holder");
        }

        // Listeners are reset on each bind so they capture this holder. A click reports whether an
        // action mode is active at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClicked(holder, isInActionMode());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    return mListener.onItemLongClicked(holder);
                } else {
                    return false;
                }
            }
        });

        View reorderDragView = holder.getReorderDragView();
        if (reorderDragView != null) {
            // GONE rather than INVISIBLE, so a hidden handle takes no space.
            reorderDragView.setVisibility(canReorderItems ? View.VISIBLE : View.GONE);
        }

        // The cursor already sits at position for the subclass bind. The checked state is applied
        // after it, so the checked look is set last.
        onBindViewHolder(holder, mCursor);
        onSetViewHolderCheckedState(holder, isItemChecked(holder.getItemId()));
    }

    public boolean isInActionMode() {
        return mActionMode != null;
    }

    public ActionMode getActionMode() {
        return mActionMode;
    }

    public int getCheckedItemsCount() {
        return mCheckedItems.size();
    }

    /**
     * Returns the live set, not a copy. Changes made through it skip the listener and any rebind.
     */
    public final Set<Long> getCheckedItemsIds() {
        return mCheckedItems;
    }

    public boolean isItemChecked(long id) {
        return mCheckedItems.contains(id);
    }

    /**
     * Checking walks the whole cursor from the first row and adds every id, leaving the cursor
     * after the last row. Unchecking clears the set. Needs a cursor set, since mCursor is used
     * here without checking mDataValid. The listener gets position and id -1 for this bulk change.
     */
    public void setAllItemsChecked(boolean checked) {
        if (checked) {
            mCursor.moveToFirst();
            while (! mCursor.isAfterLast()) {
                mCheckedItems.add(mCursor.getLong(mRowIDColumn));
                mCursor.moveToNext();
            }
        } else {
            mCheckedItems.clear();
        }

        notifyDataSetChanged();

        if (mListener != null) {
            mListener.onItemCheckedStateChanged(mActionMode, -1, -1, checked);
        }
    }

    public void setItemChecked(VH holder, boolean checked) {
        // Returns early when already in the requested state, so the listener hears only real
        // changes.
        if (checked == isItemChecked(holder.getItemId())) {
            return;
        }

        if (checked) {
            mCheckedItems.add(holder.getItemId());
        } else {
            mCheckedItems.remove(holder.getItemId());
        }

        // Only this holder is redrawn, not the whole list.
        onSetViewHolderCheckedState(holder, checked);

        if (mListener != null) {
            mListener.onItemCheckedStateChanged(mActionMode,
                    holder.getAdapterPosition(), holder.getItemId(), checked);
        }
    }

    /**
     * Hook for subclasses to show the checked state; the default does nothing. It runs on every
     * bind and on each single-row change.
     */
    public void onSetViewHolderCheckedState(VH holder, boolean checked) {

    }

    /**
     * Returns false if a mode is already running. Otherwise it needs both an activity and a
     * listener; the activity starts the mode with this adapter as callback. Returns true only if
     * an ActionMode came back.
     */
    public boolean startActionMode() {
        if (mActionMode != null) {
            return false;
        }

        if (mActivity != null && mListener != null) {
            mActionMode = mActivity.startSupportActionMode(this);
        }
        return mActionMode != null;
    }

    public void endActionMode() {
        if (mActionMode == null) {
            return;
        }
        // finish() leads to onDestroyActionMode, which clears the mode reference and the checked
        // ids.
        mActionMode.finish();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Rebinds every row as the mode starts, then lets the listener build the menu. The
        // listener's return value is passed back as this callback's result.
        notifyDataSetChanged();
        return mListener.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return mListener.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return mListener.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the mode and ids before notifying means the following rebind sees no mode and
        // nothing checked.
        mActionMode = null;
        mCheckedItems.clear();
        notifyDataSetChanged();
        mListener.onDestroyActionMode(mode);
    }

}
