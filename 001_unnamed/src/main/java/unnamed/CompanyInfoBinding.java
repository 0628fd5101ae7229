/*
 * Holds typed references to the child views of a layout rooted in a LinearLayout. bind looks up
 * each required child by resource id in a fixed order and builds the holder only when every lookup
 * succeeds. When a lookup fails, bind stops at that child and reports its resource name through
 * BindingErrors.fail. The constructor does no lookups and stores exactly what it is given.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class CompanyInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvSize;

  public CompanyInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull View footerDivider, @NonNull LinearLayout llContainer,
      @NonNull FrameLayout progress, @NonNull Toolbar toolbar, @NonNull TextView tvContinue,
      @NonNull TextView tvIndustry, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.etName = etName;
    this.footerDivider = footerDivider;
    this.llContainer = llContainer;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvContinue = tvContinue;
    this.tvIndustry = tvIndustry;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must itself be a LinearLayout, since it is cast to one once all lookups
   * pass. A root of another type throws ClassCastException at that point, after every child has
   * been found.
   */
  public static CompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if tvIndustry is absent, the first six lookups succeed, id is left at
    // R.id.tvIndustry, and tvSize is never looked up.
    missingId: {
      id = R.id.etName;
      // Each lookup is typed by assignment, so a view with the right id but a different class
      // throws ClassCastException instead of taking the missing-id path.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvIndustry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new CompanyInfoBinding((LinearLayout) rootView, etName, footerDivider, llContainer,
          progress, toolbar, tvContinue, tvIndustry, tvSize);
    }
    // This line is reached only after a break. The numeric id is turned into its full resource
    // name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // This line runs only if BindingErrors.fail returns instead of throwing; in that case the
    // caller receives null rather than a binding.
    return null;
  }
}
