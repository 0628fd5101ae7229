/*
 * Shows a flat list of items in a RecyclerView by routing each item to one of several
 * AdapterDelegate2 delegates keyed by view type. A position's view type is the key of the first
 * delegate, in ascending key order, whose isForViewType accepts the items list at that position.
 * Create, bind and recycle calls then go to the delegate stored under that key. Builder assigns
 * keys 0, 1, 2 in the order delegates are added. Item changes are made either with RecyclerView
 * notifications or silently.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Object> items = new ArrayList<>();
    public final SparseArray<AdapterDelegate2> adapters;

    public MultiTypeAdapter(SparseArray<AdapterDelegate2> adapters) {
        this.adapters = adapters;
    }

    public void clear() {
        // Only the delegates are cleared; the items list stays as it is.
        for (int i = 0, size = adapters.size(); i < size; i++) {
            adapters.valueAt(i).clear();
        }
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        for (int i = 0, size = adapters.size(); i < size; i++) {
            AdapterDelegate2 adapter = adapters.valueAt(i);
            if (adapter.isForViewType(items, position)) {
                return adapters.keyAt(i);
            }
        }
        // With no match the view type falls back to 0, which is the key Builder gives the first
        // delegate added, so that delegate handles the position.
        AdapterLogger.warn("Can not get viewType for position ", position);
        return 0;
    }

    public void addItems(List<?> items) {
        this.items.addAll(items);
        // Sends a full data-change notification; appendItems adds items the same way but sends
        // none.
        notifyDataSetChanged();
    }

    public void appendItems(List<?> items) {
        this.items.addAll(items);
    }

    public AdapterDelegate2 getAdapterForPosition(Integer position) {
        int viewType = getItemViewType(position);
        AdapterDelegate2 adapterDelegate2 = adapters.get(viewType);
        if (adapterDelegate2 == null) {
            // Unlike onBindViewHolder, a missing delegate here throws instead of logging.
            throw new NullPointerException("can not find adapter for position " + position);
        }
        return adapterDelegate2;
    }

    public List<Object> getItemsCopy() {
        return new ArrayList<>(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterDelegate2 adapter = adapters.get(getItemViewType(position));
        if (adapter != null) {
            adapter.onBindViewHolder(holder, items, position);
        } else {
            AdapterLogger.warn("can not find adapter for position ", position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        AdapterDelegate2 adapter = adapters.get(getItemViewType(position));
        if (adapter != null) {
            adapter.onBindViewHolder(holder, items, position, payloads);
        } else {
            AdapterLogger.warn("can not find adapter for position ", position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapters.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (int i = 0, size = adapters.size(); i < size; i++) {
            adapters.valueAt(i).onDetachedFromRecyclerView();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapters.get(holder.getItemViewType()).onRecycled(holder);
    }

    public Integer findItemPosition(Predicate<Object> predicate) {
        for (Object item : items) {
            if (predicate.apply(item)) {
                // indexOf returns the first element equal to the matched item, which can come
                // before the match when equal items repeat; -1 means no item matched.
                return indexOfItem(item);
            }
        }
        return -1;
    }

    public Integer indexOfItem(Object item) {
        return items.indexOf(item);
    }

    public void moveItemToEnd(int sourcePosition) {
        // Example: items [a, b, c] with source 0 become [b, c, a], reported as a move from 0 to 2.
        Object item = items.get(sourcePosition);
        items.remove(sourcePosition);
        items.add(item);
        notifyItemMoved(sourcePosition, items.size() - 1);
    }

    public void replaceFirstItem(Object newItem) {
        if (!items.isEmpty()) {
            items.set(0, newItem);
            // A single item gets notifyItemChanged; otherwise a one-item range change is sent, and
            // any exception from it is dropped after the item has been replaced.
            if (items.size() == 1) {
                notifyItemChanged(0);
            } else {
                try {
                    notifyItemRangeChanged(0, 1);
                } catch (Exception e) {
                }
            }
        }
    }

    public void setItems(List<?> items) {
        this.items.clear();
        addItems(items);
    }

    /**
     * Replaces the items without telling the RecyclerView of the change.
     */
    public void setItemsSilently(List<?> items) {
        this.items.clear();
        appendItems(items);
    }

    public static class Builder {

        public final SparseArray<AdapterDelegate2> adapters;

        /**
         * Starts at 0 and only goes up, so each added delegate gets its own key.
         */
        public int nextViewType;

        public Builder() {
            adapters = new SparseArray<>();
        }

        // Each added adapter gets the next sequential view type.
        public Builder addAdapter(AdapterDelegate2<?, ?> adapter) {
            adapters.put(nextViewType++, adapter);
            return this;
        }

        public MultiTypeAdapter build() {
            return new MultiTypeAdapter(adapters);
        }
    }

}
