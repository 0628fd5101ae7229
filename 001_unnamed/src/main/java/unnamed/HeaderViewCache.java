package unnamed;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The sticky headers' views: one view per header position, inflated from the callback's layout and
 * bound by it on first use, until the cache is cleared.
 */
public class HeaderViewCache {

    private final StickyHeaderDecoration.StickyHeaderCallback callback;
    private final SparseArray<View> headers = new SparseArray<>();

    public HeaderViewCache(StickyHeaderDecoration.StickyHeaderCallback callback) {
        this.callback = callback;
    }

    public View getHeader(RecyclerView parent, int headerPosition) {
        View header = headers.get(headerPosition);
        if (header == null) {
            header = LayoutInflater.from(parent.getContext())
                    .inflate(callback.getHeaderLayoutId(headerPosition), parent, false);
            callback.bindHeader(header, headerPosition);
            headers.put(headerPosition, header);
        }
        return header;
    }

    public void clear() {
        headers.clear();
    }
}
