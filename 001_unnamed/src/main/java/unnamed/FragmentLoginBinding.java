package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;
import io.writeopia.loadingbutton.customViews.CircularProgressButton;

/**
 * Binds fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton googleSignUp;

  @NonNull
  public final CircularProgressButton microsoftSignUp;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button continueButton;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull CircularProgressButton googleSignUp, @NonNull CircularProgressButton microsoftSignUp, @NonNull TextView textInfo, @NonNull ImageView logoImage, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.googleSignUp = googleSignUp;
    this.microsoftSignUp = microsoftSignUp;
    this.textInfo = textInfo;
    this.logoImage = logoImage;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.google_sign_up;
      CircularProgressButton googleSignUp = ViewBindings.findChildViewById(rootView, id);
      if (googleSignUp == null) {
        break missingId;
      }

      id = R.id.microsoft_sign_up;
      CircularProgressButton microsoftSignUp = ViewBindings.findChildViewById(rootView, id);
      if (microsoftSignUp == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, googleSignUp, microsoftSignUp, textInfo, logoImage, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
