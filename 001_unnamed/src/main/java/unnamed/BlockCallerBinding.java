/*
 * Binds a FrameLayout root to its block and unblock buttons and their two LinearLayout containers,
 * looking each child up by resource id. bind checks the ids in a fixed order and stops at the
 * first one that is missing.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class BlockCallerBinding implements ViewBinding {
  /**
   * root is the view that was passed to bind, and getRoot returns it.
   */
  public final FrameLayout root;

  public final Button blockCallerButton;

  public final LinearLayout blockContainer;

  public final Button unblockCallerButton;

  public final LinearLayout unblockContainer;

  public BlockCallerBinding(FrameLayout root, Button blockCallerButton,
      LinearLayout blockContainer, Button unblockCallerButton,
      LinearLayout unblockContainer) {
    this.root = root;
    this.blockCallerButton = blockCallerButton;
    this.blockContainer = blockContainer;
    this.unblockCallerButton = unblockCallerButton;
    this.unblockContainer = unblockContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * id always holds the id last looked up, so a null lookup leaves the labelled block with that id
   * ready for the error message. The root view is cast to FrameLayout, so the layout's root must
   * be one.
   */
  public static BlockCallerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.block_caller_btn;
      Button blockCallerButton = ViewBindings.findChildViewById(rootView, id);
      if (blockCallerButton == null) {
        break missingId;
      }

      id = R.id.block_container;
      LinearLayout blockContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockContainer == null) {
        break missingId;
      }

      id = R.id.unblock_caller_btn;
      Button unblockCallerButton = ViewBindings.findChildViewById(rootView, id);
      if (unblockCallerButton == null) {
        break missingId;
      }

      id = R.id.unblock_container;
      LinearLayout unblockContainer = ViewBindings.findChildViewById(rootView, id);
      if (unblockContainer == null) {
        break missingId;
      }

      return new BlockCallerBinding((FrameLayout) rootView, blockCallerButton, blockContainer,
          unblockCallerButton, unblockContainer);
    }
    // Reached only through a break; if BindingErrors.report returns, this method gives back null
    // instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
