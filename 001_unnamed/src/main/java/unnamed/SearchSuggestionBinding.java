package unnamed;

import ai.sync.base.tag.view.TagsViewFlex;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_search_suggestion.
 */
public final class SearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagsViewFlex tagsView;

  @NonNull
  public final LinearLayout tagsSection;

  @NonNull
  public final LinearLayout contactsSection;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TextView archiveButton;

  @NonNull
  public final LinearLayout notesSection;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final TextView notesCountView;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final LinearLayout filesSection;

  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final TextView filesCountView;

  @NonNull
  public final TextView clearSelectionButton;

  private SearchSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TagsViewFlex tagsView, @NonNull LinearLayout tagsSection, @NonNull LinearLayout contactsSection, @NonNull RecyclerView contactsList, @NonNull TextView archiveButton, @NonNull LinearLayout notesSection, @NonNull RecyclerView notesList, @NonNull TextView notesCountView, @NonNull TextView dismissButton, @NonNull LinearLayout filesSection, @NonNull RecyclerView filesList, @NonNull TextView filesCountView, @NonNull TextView clearSelectionButton) {
    this.rootView = rootView;
    this.tagsView = tagsView;
    this.tagsSection = tagsSection;
    this.contactsSection = contactsSection;
    this.contactsList = contactsList;
    this.archiveButton = archiveButton;
    this.notesSection = notesSection;
    this.notesList = notesList;
    this.notesCountView = notesCountView;
    this.dismissButton = dismissButton;
    this.filesSection = filesSection;
    this.filesList = filesList;
    this.filesCountView = filesCountView;
    this.clearSelectionButton = clearSelectionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tags_view;
      TagsViewFlex tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tags_section;
      LinearLayout tagsSection = ViewBindings.findChildViewById(rootView, id);
      if (tagsSection == null) {
        break missingId;
      }

      id = R.id.contacts_section;
      LinearLayout contactsSection = ViewBindings.findChildViewById(rootView, id);
      if (contactsSection == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.archive_button;
      TextView archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.notes_section;
      LinearLayout notesSection = ViewBindings.findChildViewById(rootView, id);
      if (notesSection == null) {
        break missingId;
      }

      id = R.id.notes_list;
      RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
      if (notesList == null) {
        break missingId;
      }

      id = R.id.notes_count_view;
      TextView notesCountView = ViewBindings.findChildViewById(rootView, id);
      if (notesCountView == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.files_section;
      LinearLayout filesSection = ViewBindings.findChildViewById(rootView, id);
      if (filesSection == null) {
        break missingId;
      }

      id = R.id.files_list;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.files_count_view;
      TextView filesCountView = ViewBindings.findChildViewById(rootView, id);
      if (filesCountView == null) {
        break missingId;
      }

      id = R.id.clear_selection_button;
      TextView clearSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectionButton == null) {
        break missingId;
      }

      return new SearchSuggestionBinding((LinearLayout) rootView, tagsView, tagsSection, contactsSection, contactsList, archiveButton, notesSection, notesList, notesCountView, dismissButton, filesSection, filesList, filesCountView, clearSelectionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
