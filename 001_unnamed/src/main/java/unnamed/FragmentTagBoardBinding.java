package unnamed;

import ai.sync.calls.board.view.SearchToolbarView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;
import com.woxthebox.draglistview.BoardView;

/**
 * Binds fragment_tag_board: the search toolbar, the tag board, its remove area and the progress view.
 */
public final class FragmentTagBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchToolbarView searchToolbar;

  @NonNull
  public final BoardView board;

  @NonNull
  public final View removeArea;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final View progress;

  private FragmentTagBoardBinding(@NonNull LinearLayout rootView, @NonNull SearchToolbarView searchToolbar,
      @NonNull BoardView board, @NonNull View removeArea, @NonNull ImageView removeIcon, @NonNull View progress) {
    this.rootView = rootView;
    this.searchToolbar = searchToolbar;
    this.board = board;
    this.removeArea = removeArea;
    this.removeIcon = removeIcon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_toolbar;
      SearchToolbarView searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.board;
      BoardView board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.remove_area;
      View removeArea = ViewBindings.findChildViewById(rootView, id);
      if (removeArea == null) {
        break missingId;
      }

      id = R.id.remove_icon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentTagBoardBinding((LinearLayout) rootView, searchToolbar, board, removeArea, removeIcon, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
