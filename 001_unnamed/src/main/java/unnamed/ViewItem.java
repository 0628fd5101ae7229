package unnamed;

import android.view.View;

/**
 * V must be a View that can also bind T, so bindView passes data without casts.
 */
public class ViewItem<T, V extends View & ViewBinder<T>> {
    public final String key;
    public final T data;
    public final int viewType;
    public final Class<V> viewClass;

    public ViewItem(String identifier, T dataItem, int type, Class<V> viewClass) {
        this.key = identifier;
        this.data = dataItem;
        this.viewType = type;
        this.viewClass = viewClass;
    }

    /**
     * Returns whether the given item has the same key and equal data.
     *
     * @param item The item to compare to
     * @return True if both key and data match
     */
    public boolean isSameItem(ViewItem item) {
        // item.data is the receiver, so null data in the compared item throws
        // NullPointerException; viewType and viewClass are not compared.
        return getKey().equals(item.getKey()) && item.data.equals(data);
    }

    /**
     * Binds the data to the provided view.
     *
     * @param view The view to bind to
     */
    public void bindView(V view) {
        view.update(data);
    }

    /**
     * Returns the key used to compare items.
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns the view type of this item.
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * Returns the class of the view this item binds to.
     */
    public Class<V> getViewClass() {
        return viewClass;
    }
}
