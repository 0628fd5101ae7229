// Stand-in for a name that draglistview 1.7.3 (served) lacks: com.woxthebox.draglistview.SelectableDragItemAdapter,
// a DragItemAdapter whose rows can be multi-selected under an ActionMode. It keeps the selected
// positions, the rows whose selection flip is still to be animated, the ActionMode and the
// RecyclerView it is attached to. Starting the ActionMode and the menu's actions belong to subclasses.
package com.woxthebox.draglistview;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableDragItemAdapter<T, VH extends SelectableDragItemAdapter.SelectableViewHolder>
        extends DragItemAdapter<T, VH> {

    private final SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /** Rows whose selection changed and whose flip animation has not played yet. */
    private final SparseBooleanArray animationItemsIndex = new SparseBooleanArray();
    /** Set when all selections are cleared at once, so rows drop their selected look without animating. */
    private boolean reverseAllAnimations = false;
    /** The row toggled last, or -1. */
    private int currentSelectedIndex = -1;
    private ActionMode actionMode;
    private RecyclerView recyclerView;
    private boolean draggingEnabled = true;

    /** Starts the selection ActionMode for this column. */
    public abstract void startActionMode();

    /** Called after the ActionMode started or ended; redraws the rows by default. */
    public void onActionModeChanged() {
        notifyDataSetChanged();
    }

    /** Handles a menu item of the ActionMode; true when handled. */
    public boolean onOptionsItemSelected(int id) {
        return false;
    }

    public boolean hasDeleteOption() {
        return false;
    }

    public boolean hasArchiveOption() {
        return false;
    }

    public boolean showAssignTo() {
        return false;
    }

    /** Whether the rows of this column can be dragged now (they can't while selecting, for one). */
    public void setDraggingEnabled(boolean enabled) {
        draggingEnabled = enabled;
    }

    public boolean isDraggingEnabled() {
        return draggingEnabled;
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public boolean isSelectionMode() {
        return actionMode != null;
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    public boolean isSelected(int position) {
        return selectedPositions.get(position, false);
    }

    public int getSelectedItemCount() {
        return selectedPositions.size();
    }

    /** The selected positions, in ascending order. */
    public List<Integer> getSelectedItemPositions() {
        List<Integer> positions = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            positions.add(selectedPositions.keyAt(i));
        }
        return positions;
    }

    public boolean isAllSelected() {
        int count = getItemCount();
        return count > 0 && selectedPositions.size() == count;
    }

    public void toggleSelection(int position) {
        currentSelectedIndex = position;
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
            animationItemsIndex.delete(position);
        } else {
            selectedPositions.put(position, true);
            animationItemsIndex.put(position, true);
        }
        notifyItemChanged(position);
    }

    /** After a toggle: ends the ActionMode once nothing is selected, else refreshes its title and menu. */
    public void handleSelection() {
        if (actionMode == null) {
            return;
        }
        if (selectedPositions.size() == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(selectedPositions.size()));
            actionMode.invalidate();
        }
    }

    public void selectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            if (!selectedPositions.get(i, false)) {
                selectedPositions.put(i, true);
                animationItemsIndex.put(i, true);
            }
        }
        notifyDataSetChanged();
        refreshActionMode();
    }

    public void unselectAll() {
        for (int i = 0; i < selectedPositions.size(); i++) {
            animationItemsIndex.put(selectedPositions.keyAt(i), true);
        }
        selectedPositions.clear();
        notifyDataSetChanged();
        refreshActionMode();
    }

    /** Drops every selection at once (the ActionMode is closing). */
    public void clearSelections() {
        reverseAllAnimations = true;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public SparseBooleanArray getAnimationItemsIndex() {
        return animationItemsIndex;
    }

    public boolean getReverseAllAnimations() {
        return reverseAllAnimations;
    }

    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    public int getCurrentSelectedIndex() {
        return currentSelectedIndex;
    }

    public void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    private void refreshActionMode() {
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(selectedPositions.size()));
            actionMode.invalidate();
        }
    }

    /**
     * A row of a selectable column: its view comes from a ViewBinding, it is dragged by grabView (on
     * long press or on touch, as dragOnLongPress says) and, when selectView is given, a tap on
     * selectView toggles the row's selection (starting the ActionMode if none runs). A drag starts
     * only while its adapter has dragging enabled.
     */
    public abstract static class SelectableViewHolder extends DragItemAdapter.ViewHolder {
        private final SelectableDragItemAdapter<?, ?> selectableAdapter;
        private DragItemAdapter.DragStartCallback dragStartCallback;
        public SelectableViewHolder(SelectableDragItemAdapter<?, ?> adapter, ViewBinding binding, View grabView,
                                    boolean dragOnLongPress, View selectView) {
            super(binding.getRoot(), idOf(grabView), dragOnLongPress);
            this.selectableAdapter = adapter;
            if (selectView != null) {
                selectView.setOnClickListener(v -> {
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    boolean starting = !adapter.isSelectionMode();
                    adapter.toggleSelection(position);
                    if (starting) {
                        adapter.startActionMode();
                    }
                    adapter.handleSelection();
                });
            }
        }

        @Override
        public void setDragStartCallback(DragItemAdapter.DragStartCallback callback) {
            dragStartCallback = callback == null ? null : new DragItemAdapter.DragStartCallback() {
                @Override
                public boolean startDrag(View itemView, long itemId) {
                    return selectableAdapter.isDraggingEnabled() && callback.startDrag(itemView, itemId);
                }

                @Override
                public boolean isDragging() {
                    return callback.isDragging();
                }
            };
            super.setDragStartCallback(dragStartCallback);
        }

        /**
         * Starts dragging this row as a long press on its grab view would (for rows that handle the
         * long press themselves); false when no drag started.
         */
        public boolean onLongClickDrag(SelectableDragItemAdapter<?, ?> adapter, View view) {
            return dragStartCallback != null && !dragStartCallback.isDragging()
                    && dragStartCallback.startDrag(itemView, mItemId);
        }

        /** DragItemAdapter.ViewHolder finds its grab view by id: give the view one if it has none. */
        private static int idOf(View grabView) {
            if (grabView.getId() == View.NO_ID) {
                grabView.setId(View.generateViewId());
            }
            return grabView.getId();
        }
    }
}
