package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_list_note.
 */
public final class FragmentListNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final FrameLayout notesHolder;

  @NonNull
  public final TextView notesCount;

  @NonNull
  public final View seeAllDivider;

  @NonNull
  public final Button seeAllButton;

  private FragmentListNoteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView notesList, @NonNull Button addNoteButton, @NonNull Button linkButton, @NonNull LinearLayout headerView, @NonNull FrameLayout notesHolder, @NonNull TextView notesCount, @NonNull View seeAllDivider, @NonNull Button seeAllButton) {
    this.rootView = rootView;
    this.notesList = notesList;
    this.addNoteButton = addNoteButton;
    this.linkButton = linkButton;
    this.headerView = headerView;
    this.notesHolder = notesHolder;
    this.notesCount = notesCount;
    this.seeAllDivider = seeAllDivider;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.notes_list;
      RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
      if (notesList == null) {
        break missingId;
      }

      id = R.id.addNoteButton;
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.link_button;
      Button linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.notes_holder;
      FrameLayout notesHolder = ViewBindings.findChildViewById(rootView, id);
      if (notesHolder == null) {
        break missingId;
      }

      id = R.id.notes_count;
      TextView notesCount = ViewBindings.findChildViewById(rootView, id);
      if (notesCount == null) {
        break missingId;
      }

      id = R.id.see_all_divider;
      View seeAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (seeAllDivider == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      Button seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      return new FragmentListNoteBinding((LinearLayout) rootView, notesList, addNoteButton, linkButton, headerView, notesHolder, notesCount, seeAllDivider, seeAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
