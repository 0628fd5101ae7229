package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds after_call_footer.
 */
public final class AfterCallFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkDoNotShow;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final LinearLayout layoutDoNotShow;

  @NonNull
  public final View doNotShowDivider;

  @NonNull
  public final TextView textMoveTo;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final TextView textDoNotShow;

  @NonNull
  public final LinearLayout layoutMenu;

  private AfterCallFooterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkDoNotShow, @NonNull TextView textInfo, @NonNull View infoDivider, @NonNull LinearLayout layoutDoNotShow, @NonNull View doNotShowDivider, @NonNull TextView textMoveTo, @NonNull Button buttonCall, @NonNull TextView textDoNotShow, @NonNull LinearLayout layoutMenu) {
    this.rootView = rootView;
    this.checkDoNotShow = checkDoNotShow;
    this.textInfo = textInfo;
    this.infoDivider = infoDivider;
    this.layoutDoNotShow = layoutDoNotShow;
    this.doNotShowDivider = doNotShowDivider;
    this.textMoveTo = textMoveTo;
    this.buttonCall = buttonCall;
    this.textDoNotShow = textDoNotShow;
    this.layoutMenu = layoutMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterCallFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterCallFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.after_call_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterCallFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.check_do_not_show;
      CheckBox checkDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (checkDoNotShow == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.info_divider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.layout_do_not_show;
      LinearLayout layoutDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoNotShow == null) {
        break missingId;
      }

      id = R.id.do_not_show_divider;
      View doNotShowDivider = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowDivider == null) {
        break missingId;
      }

      id = R.id.text_move_to;
      TextView textMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (textMoveTo == null) {
        break missingId;
      }

      id = R.id.button_call;
      Button buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.text_do_not_show;
      TextView textDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (textDoNotShow == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      return new AfterCallFooterBinding((LinearLayout) rootView, checkDoNotShow, textInfo, infoDivider, layoutDoNotShow, doNotShowDivider, textMoveTo, buttonCall, textDoNotShow, layoutMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
