/*
 * Binds the twelve required child views of an editing layout rooted at a ConstraintLayout, among
 * them a BoardView, a progress bar, a SearchToolbarView, toolbars and a Barrier. bind walks the
 * IDs in one fixed order, recording each in i before its lookup, and constructs the binding only
 * when all twelve are found. When a lookup returns null, the remaining lookups are skipped, the
 * resource name of that ID goes to BindingErrors.report and null is returned. The fields are final
 * and set once in the constructor, so a binding never changes which views it holds.
 */
package unnamed;

import ai.sync.calls.board.view.SearchToolbarView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateCenteredRoundCornerProgressBar;
import com.tormetia.leader.R;
import com.woxthebox.draglistview.BoardView;

public final class EditBoardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so callers need a cast before using any widget-specific API on the
     * apply or cancel views.
     */
    public final View boardEditApply;
    public final View boardEditCancel;
    public final IndeterminateCenteredRoundCornerProgressBar boardProgress;
    public final BoardView boardView;
    public final LinearLayout cancelItemBtn;
    public final LinearLayout editBoardToolbar;
    public final TextView editColumnTitle;
    public final LinearLayout removeItemBtn;
    public final TextView removeItemBtnText;
    public final FrameLayout removeItemToolbar;
    public final SearchToolbarView searchToolbarView;
    /**
     * The Barrier is held like any other required child, so a layout without it also makes bind
     * report and return null.
     */
    public final Barrier toolbarBarrier;

    /**
     * Parameter order matches the argument order in bind. Reordering either side silently swaps
     * views of the same type, such as the three LinearLayouts or the two TextViews, without any
     * compile error.
     */
    public EditBoardBinding(ConstraintLayout constraintLayout, View view, View view2, IndeterminateCenteredRoundCornerProgressBar indeterminateCenteredRoundCornerProgressBar, BoardView boardView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, LinearLayout linearLayout3, TextView textView2, FrameLayout frameLayout, SearchToolbarView searchToolbarView, Barrier barrier) {
        this.rootView = constraintLayout;
        this.boardEditApply = view;
        this.boardEditCancel = view2;
        this.boardProgress = indeterminateCenteredRoundCornerProgressBar;
        this.boardView = boardView;
        this.cancelItemBtn = linearLayout;
        this.editBoardToolbar = linearLayout2;
        this.editColumnTitle = textView;
        this.removeItemBtn = linearLayout3;
        this.removeItemBtnText = textView2;
        this.removeItemToolbar = frameLayout;
        this.searchToolbarView = searchToolbarView;
        this.toolbarBarrier = barrier;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be the ConstraintLayout. The cast happens only after every lookup succeeds, so
     * a wrong root type surfaces as ClassCastException rather than through the error report.
     */
    public static EditBoardBinding bind(View view) {
        // Each assignment to i comes right before its lookup. Keeping that pairing when adding a
        // child is what makes the error message name the right view.
        int i = R.id.board_edit_apply;
        View boardEditApply = ViewBindings.findChildViewById(view, R.id.board_edit_apply);
        if (boardEditApply != null) {
            i = R.id.board_edit_cancel;
            View boardEditCancel = ViewBindings.findChildViewById(view, R.id.board_edit_cancel);
            if (boardEditCancel != null) {
                i = R.id.board_progress;
                IndeterminateCenteredRoundCornerProgressBar indeterminateCenteredRoundCornerProgressBar = (IndeterminateCenteredRoundCornerProgressBar) ViewBindings.findChildViewById(view, R.id.board_progress);
                if (indeterminateCenteredRoundCornerProgressBar != null) {
                    i = R.id.board_view;
                    BoardView boardView = (BoardView) ViewBindings.findChildViewById(view, R.id.board_view);
                    if (boardView != null) {
                        i = R.id.cancel_item_btn;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cancel_item_btn);
                        if (linearLayout != null) {
                            i = R.id.edit_board_toolbar;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.edit_board_toolbar);
                            if (linearLayout2 != null) {
                                i = R.id.edit_column_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.edit_column_title);
                                if (textView != null) {
                                    i = R.id.remove_item_btn;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.remove_item_btn);
                                    if (linearLayout3 != null) {
                                        i = R.id.remove_item_btn_text;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.remove_item_btn_text);
                                        if (textView2 != null) {
                                            i = R.id.remove_item_toolbar;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.remove_item_toolbar);
                                            if (frameLayout != null) {
                                                // This ID and toolbarBarrier use camel case unlike
                                                // the others, and the reported resource name keeps
                                                // that spelling.
                                                i = R.id.searchToolbarView;
                                                SearchToolbarView searchToolbarView = (SearchToolbarView) ViewBindings.findChildViewById(view, R.id.searchToolbarView);
                                                if (searchToolbarView != null) {
                                                    i = R.id.toolbarBarrier;
                                                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.toolbarBarrier);
                                                    if (barrier != null) {
                                                        return new EditBoardBinding((ConstraintLayout) view, boardEditApply, boardEditCancel, indeterminateCenteredRoundCornerProgressBar, boardView, linearLayout, linearLayout2, textView, linearLayout3, textView2, frameLayout, searchToolbarView, barrier);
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
        // Example: if board_view is absent, i was set to R.id.board_view just before its lookup
        // and the deeper lookups never ran. That resource name is reported, then null is returned.
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
