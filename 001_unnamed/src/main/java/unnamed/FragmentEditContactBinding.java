package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import ai.sync.base.tag.view.TagsViewFlex;
import ai.sync.base.ui.custom_views.contact.CallerImageView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_edit_contact (the contact form's header row: photo, name, job title, company, tags).
 */
public final class FragmentEditContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView avatarView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView clearNameButton;

  @NonNull
  public final EditText jobTitleInput;

  @NonNull
  public final ImageView clearJobTitleButton;

  @NonNull
  public final EditText companyInput;

  @NonNull
  public final ImageView clearCompanyButton;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final TagsViewFlex tagsView;

  private FragmentEditContactBinding(@NonNull LinearLayout rootView, @NonNull CallerImageView avatarView, @NonNull EditText nameInput, @NonNull ImageView clearNameButton, @NonNull EditText jobTitleInput, @NonNull ImageView clearJobTitleButton, @NonNull EditText companyInput, @NonNull ImageView clearCompanyButton, @NonNull TextView tagsTitle, @NonNull TagsViewFlex tagsView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameInput = nameInput;
    this.clearNameButton = clearNameButton;
    this.jobTitleInput = jobTitleInput;
    this.clearJobTitleButton = clearJobTitleButton;
    this.companyInput = companyInput;
    this.clearCompanyButton = clearCompanyButton;
    this.tagsTitle = tagsTitle;
    this.tagsView = tagsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      CallerImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.clear_name_button;
      ImageView clearNameButton = ViewBindings.findChildViewById(rootView, id);
      if (clearNameButton == null) {
        break missingId;
      }

      id = R.id.job_title_input;
      EditText jobTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleInput == null) {
        break missingId;
      }

      id = R.id.clear_job_title_button;
      ImageView clearJobTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (clearJobTitleButton == null) {
        break missingId;
      }

      id = R.id.company_input;
      EditText companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.clear_company_button;
      ImageView clearCompanyButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCompanyButton == null) {
        break missingId;
      }

      id = R.id.tags_title;
      TextView tagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.tags_view;
      TagsViewFlex tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      return new FragmentEditContactBinding((LinearLayout) rootView, avatarView, nameInput, clearNameButton, jobTitleInput, clearJobTitleButton, companyInput, clearCompanyButton, tagsTitle, tagsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
