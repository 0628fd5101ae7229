package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ai.sync.base.ui.custom_views.contact.CallerImageView;
import ai.sync.base.tag.view.TagsViewLinear;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds after_call_main.
 */
public final class AfterCallMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallerImageView imageCaller;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView buttonEdit;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSpamReports;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final ImageView buttonAddNote;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final TextView buttonAddTag;

  @NonNull
  public final TagsViewLinear tagsView;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final ImageView imageCallType;

  @NonNull
  public final LinearLayout layoutBlock;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonPhoto;

  private AfterCallMainBinding(@NonNull LinearLayout rootView, @NonNull CallerImageView imageCaller, @NonNull TextView textName, @NonNull ImageView imageBadge, @NonNull ImageView buttonEdit, @NonNull TextView textSubtitle, @NonNull TextView textPhone, @NonNull TextView textSpamReports, @NonNull View colorIndicator, @NonNull ImageView buttonAddNote, @NonNull LinearLayout layoutTags, @NonNull TextView buttonAddTag, @NonNull TagsViewLinear tagsView, @NonNull TextView textDetails, @NonNull ImageView imageCallType, @NonNull LinearLayout layoutBlock, @NonNull ImageView buttonBack, @NonNull ImageView buttonClose, @NonNull ImageView buttonPhoto) {
    this.rootView = rootView;
    this.imageCaller = imageCaller;
    this.textName = textName;
    this.imageBadge = imageBadge;
    this.buttonEdit = buttonEdit;
    this.textSubtitle = textSubtitle;
    this.textPhone = textPhone;
    this.textSpamReports = textSpamReports;
    this.colorIndicator = colorIndicator;
    this.buttonAddNote = buttonAddNote;
    this.layoutTags = layoutTags;
    this.buttonAddTag = buttonAddTag;
    this.tagsView = tagsView;
    this.textDetails = textDetails;
    this.imageCallType = imageCallType;
    this.layoutBlock = layoutBlock;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.buttonPhoto = buttonPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterCallMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.after_call_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterCallMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_caller;
      CallerImageView imageCaller = ViewBindings.findChildViewById(rootView, id);
      if (imageCaller == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.button_edit;
      ImageView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_spam_reports;
      TextView textSpamReports = ViewBindings.findChildViewById(rootView, id);
      if (textSpamReports == null) {
        break missingId;
      }

      id = R.id.color_indicator;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.button_add_note;
      ImageView buttonAddNote = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNote == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.button_add_tag;
      TextView buttonAddTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTag == null) {
        break missingId;
      }

      id = R.id.tags_view;
      TagsViewLinear tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.image_call_type;
      ImageView imageCallType = ViewBindings.findChildViewById(rootView, id);
      if (imageCallType == null) {
        break missingId;
      }

      id = R.id.layout_block;
      LinearLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_photo;
      ImageView buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      return new AfterCallMainBinding((LinearLayout) rootView, imageCaller, textName, imageBadge, buttonEdit, textSubtitle, textPhone, textSpamReports, colorIndicator, buttonAddNote, layoutTags, buttonAddTag, tagsView, textDetails, imageCallType, layoutBlock, buttonBack, buttonClose, buttonPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
