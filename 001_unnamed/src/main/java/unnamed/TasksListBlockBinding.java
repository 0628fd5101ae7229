/*
 * View binding for a task list block: a LinearLayout root with ten required children, including
 * header views, add and create buttons, a see-all button, two dividers and an AdapterLinearLayout
 * list. bind looks each child up by id in a fixed order and builds the binding only when all ten
 * are found. The first missing child stops the search; its resource name goes to
 * BindingErrors.missingView and null is returned. The constructor only stores the references.
 */
package unnamed;

import ai.sync.calls.common.view.AdapterLinearLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

public final class TasksListBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton addTaskButton;

    /**
     * Typed as plain View, so any kind of view under the divider id is accepted.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView counter;

    @NonNull
    public final MaterialButton createTaskBigButton;

    @NonNull
    public final TextView head;

    @NonNull
    public final ConstraintLayout headHolder;

    @NonNull
    public final ImageView headImage;

    /**
     * Bound as an AdapterLinearLayout, so the view under R.id.list must be one for bind to
     * succeed.
     */
    @NonNull
    public final AdapterLinearLayout list;

    @NonNull
    public final MaterialButton seeAllButton;

    @NonNull
    public final View topDivider;

    /**
     * Stores references only; views passed here directly skip the id checks that bind performs.
     */
    public TasksListBlockBinding(@NonNull LinearLayout rootView,
                                 @NonNull MaterialButton addTaskButton,
                                 @NonNull View bottomDivider,
                                 @NonNull TextView counter,
                                 @NonNull MaterialButton createTaskBigButton,
                                 @NonNull TextView head,
                                 @NonNull ConstraintLayout headHolder,
                                 @NonNull ImageView headImage,
                                 @NonNull AdapterLinearLayout list,
                                 @NonNull MaterialButton seeAllButton,
                                 @NonNull View topDivider) {
        this.root = rootView;
        this.addTaskButton = addTaskButton;
        this.bottomDivider = bottomDivider;
        this.counter = counter;
        this.createTaskBigButton = createTaskBigButton;
        this.head = head;
        this.headHolder = headHolder;
        this.headImage = headImage;
        this.list = list;
        this.seeAllButton = seeAllButton;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Example: if R.id.head is missing, the four lookups before it succeed, id is left at
     * R.id.head, the break jumps to the error path and the message names that resource.
     */
    public static TasksListBlockBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path can name whichever view was
        // missing.
        int id;
        // Labeled block: every failed lookup breaks out to the shared error path, and only a
        // complete set reaches the return inside.
        missingId: {
            // Snake-case ids map to camel-case fields, for example add_task_btn to addTaskButton
            // and see_all to seeAllButton.
            id = R.id.add_task_btn;
            MaterialButton addTaskButton = ViewBindings.findChildViewById(rootView, id);
            if (addTaskButton == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            // Dividers are looked up as plain View, so this lookup fails only when the id is
            // absent.
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.create_task_big_btn;
            MaterialButton createTaskBigButton = ViewBindings.findChildViewById(rootView, id);
            if (createTaskBigButton == null) {
                break missingId;
            }

            id = R.id.head;
            TextView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.head_holder;
            ConstraintLayout headHolder = ViewBindings.findChildViewById(rootView, id);
            if (headHolder == null) {
                break missingId;
            }

            id = R.id.head_image;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.list;
            // The result is cast to AdapterLinearLayout; a view of another type under this id
            // throws ClassCastException instead of taking the error path.
            AdapterLinearLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.see_all;
            MaterialButton seeAllButton = ViewBindings.findChildViewById(rootView, id);
            if (seeAllButton == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all ten children are found; another root
            // type throws ClassCastException here.
            return new TasksListBlockBinding((LinearLayout) rootView, addTaskButton, bottomDivider,
                    counter, createTaskBigButton, head, headHolder, headImage, list, seeAllButton,
                    topDivider);
        }
        // Reached only by a break; id still holds the failed lookup's id, turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
        // Null comes back whenever missingView returns normally, so callers must handle a null
        // binding.
        return null;
    }
}
