/*
 * View binding for the view_languages_list layout, holding typed references to the root
 * LinearLayout and its five required descendants. The inflate overloads build the view tree from
 * the layout and pass it to bind. bind looks up each child by id and returns a filled binding, or
 * reports the first id it could not find through BindingErrors.fail. Callers reach the views
 * through the public fields, and getRoot gives the top view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.tormetia.leader.R;

public final class LanguagesListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DialogRecyclerView languagesList;

    @NonNull
    public final TextView mdTextTitle;

    @NonNull
    public final TextView selectedLanguage;

    @NonNull
    public final LinearLayout selectedLanguageHolder;

    @NonNull
    public final Toolbar toolbar;

    public LanguagesListBinding(@NonNull LinearLayout rootView,
            @NonNull DialogRecyclerView languagesList, @NonNull TextView mdTextTitle,
            @NonNull TextView selectedLanguage, @NonNull LinearLayout selectedLanguageHolder,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.languagesList = languagesList;
        this.mdTextTitle = mdTextTitle;
        this.selectedLanguage = selectedLanguage;
        this.selectedLanguageHolder = selectedLanguageHolder;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container.
     */
    public static LanguagesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanguagesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so a non-null parent still supplies layout
        // parameters while this method decides whether to attach; parent must be non-null when
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_languages_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView for each required id in the fixed order below; rootView
     * itself must be a LinearLayout, or the cast in the constructor call throws ClassCastException
     * once every child has been found.
     */
    public static LanguagesListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.languages_list;
            DialogRecyclerView languagesList = ViewBindings.findChildViewById(rootView, id);
            if (languagesList == null) {
                break missingId;
            }

            id = R.id.md_text_title;
            TextView mdTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (mdTextTitle == null) {
                break missingId;
            }

            id = R.id.selected_language;
            TextView selectedLanguage = ViewBindings.findChildViewById(rootView, id);
            if (selectedLanguage == null) {
                break missingId;
            }

            id = R.id.selected_language_holder;
            LinearLayout selectedLanguageHolder = ViewBindings.findChildViewById(rootView, id);
            if (selectedLanguageHolder == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new LanguagesListBinding((LinearLayout) rootView, languagesList, mdTextTitle,
                    selectedLanguage, selectedLanguageHolder, toolbar);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message names the missing view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if BindingErrors.fail returns, in which case the caller receives null
        // instead of a binding.
        return null;
    }
}
