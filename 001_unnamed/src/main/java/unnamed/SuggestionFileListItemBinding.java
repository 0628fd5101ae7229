/*
 * View binding for a list item whose root view is itself a SuggestionFileListItemView. bind casts
 * the given view, and root and itemView refer to the same object.
 */
package unnamed;

import ai.sync.calls.file.feature.suggestion.view.SuggestionFileListItemView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SuggestionFileListItemBinding implements ViewBinding {
    public final SuggestionFileListItemView root;
    public final SuggestionFileListItemView itemView;

    public SuggestionFileListItemBinding(SuggestionFileListItemView suggestionFileListItemView, SuggestionFileListItemView suggestionFileListItemView2) {
        this.root = suggestionFileListItemView;
        this.itemView = suggestionFileListItemView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public SuggestionFileListItemView getRoot() {
        return this.root;
    }

    public static SuggestionFileListItemBinding bind(View view) {
        // A non-null view of another type fails the cast with a ClassCastException. A null view is
        // reported through BindingErrors.reportNullArgument, and null is returned if that call
        // comes back.
        if (view != null) {
            SuggestionFileListItemView suggestionFileListItemView = (SuggestionFileListItemView) view;
            return new SuggestionFileListItemBinding(suggestionFileListItemView, suggestionFileListItemView);
        }
        BindingErrors.reportNullArgument("rootView");
        return null;
    }

}
