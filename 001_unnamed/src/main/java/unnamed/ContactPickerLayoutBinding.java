/*
 * Holds typed references to the views of the contact picker layout, whose root is a LinearLayout.
 * bind looks up twelve child views by resource ID in a fixed order, and only when every lookup
 * succeeds does it build the binding with the root cast to LinearLayout. The first missing view
 * stops the chain: the resource name of its ID goes to BindingErrors.report and bind returns null.
 * Callers then read the public final fields, and getRoot returns the root view.
 */
package unnamed;

import ai.sync.calls.common.view.LottieAnimationViewEx;
import ai.sync.calls.contacts.feature.picker.ContactPickerSearchView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

public final class ContactPickerLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Bound from R.id.icon1, not R.id.icon.
     */
    public final ImageView icon;
    public final RecyclerView list;
    /**
     * listHolder and mainContainer are both FrameLayouts and differ only by ID, R.id.list_holder
     * and R.id.main_container.
     */
    public final FrameLayout listHolder;
    public final FrameLayout mainContainer;
    public final ConstraintLayout noResult;
    public final LottieAnimationViewEx progressView;
    /**
     * Bound from R.id.save_changes_btn.
     */
    public final ImageView saveChangesButton;
    public final ContactPickerSearchView searchView;
    /**
     * Bound from R.id.text3; subtitle below comes from R.id.text4.
     */
    public final TextView title;
    public final TextView subtitle;
    public final Toolbar toolbar;
    public final MaterialCardView toolbarContainer;

    /**
     * Stores the views as given without null checks; bind is the path that ensures each one was
     * found.
     */
    public ContactPickerLayoutBinding(LinearLayout rootView, ImageView icon, RecyclerView list, FrameLayout listHolder, FrameLayout mainContainer, ConstraintLayout noResult, LottieAnimationViewEx progressView, ImageView saveChangesButton, ContactPickerSearchView searchView, TextView title, TextView subtitle, Toolbar toolbar, MaterialCardView toolbarContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
        this.listHolder = listHolder;
        this.mainContainer = mainContainer;
        this.noResult = noResult;
        this.progressView = progressView;
        this.saveChangesButton = saveChangesButton;
        this.searchView = searchView;
        this.title = title;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ContactPickerLayoutBinding bind(View view) {
        // i always holds the ID being looked up, so when a lookup returns null the error at the
        // end names exactly that view; for example, if progressView is absent, i is
        // R.id.progressView and the later IDs are never queried.
        int i = R.id.icon1;
        // ViewBindings.findChildViewById searches the view's descendants, and the cast fixes the
        // expected widget type, so a view of another class under this ID throws
        // ClassCastException.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.list_holder;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.main_container;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout2 != null) {
                        i = R.id.no_result;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.progressView;
                            LottieAnimationViewEx lottieAnimationViewEx = (LottieAnimationViewEx) ViewBindings.findChildViewById(view, i);
                            if (lottieAnimationViewEx != null) {
                                i = R.id.save_changes_btn;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.searchView;
                                    ContactPickerSearchView contactPickerSearchView = (ContactPickerSearchView) ViewBindings.findChildViewById(view, i);
                                    if (contactPickerSearchView != null) {
                                        i = R.id.text3;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.text4;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                if (toolbar != null) {
                                                    i = R.id.toolbar_container;
                                                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
                                                    if (materialCardView != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // root is cast to LinearLayout here, so binding a
                                                        // layout with a different root type throws
                                                        // ClassCastException.
                                                        return new ContactPickerLayoutBinding((LinearLayout) view, imageView, recyclerView, frameLayout, frameLayout2, constraintLayout, lottieAnimationViewEx, imageView2, contactPickerSearchView, textView, textView2, toolbar, materialCardView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name of the failing ID; for
        // R.id.no_result it is a name ending in id/no_result, which is appended to the fixed
        // message.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Returned only if BindingErrors.report returns normally, so callers must handle null.
        return null;
    }
}
