/*
 * View binding for a preview screen. Its LinearLayoutCompat root holds a WebView and its holder, a
 * progress animation and a save-and-send button inside a button holder. bind looks up the five
 * required children by id in a fixed order and builds the binding only when all of them are found.
 * Otherwise it reports the first missing view by its resource name.
 */
package unnamed;

import ai.sync.calls.common.view.LottieAnimationViewEx;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

/**
 * View binding for the preview layout.
 */
public final class PreviewBinding implements ViewBinding {
  public final LinearLayoutCompat root;

  public final FrameLayout previewButtonsHolder;

  public final LottieAnimationViewEx progressView;

  public final MaterialButton saveAndSendButton;

  public final WebView webView;

  public final FrameLayout webViewHolder;

  public PreviewBinding(LinearLayoutCompat rootView,
      FrameLayout previewButtonsHolder, LottieAnimationViewEx progressView,
      MaterialButton saveAndSendButton, WebView webView,
      FrameLayout webViewHolder) {
    this.root = rootView;
    this.previewButtonsHolder = previewButtonsHolder;
    this.progressView = progressView;
    this.saveAndSendButton = saveAndSendButton;
    this.webView = webView;
    this.webViewHolder = webViewHolder;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return root;
  }

  public static PreviewBinding bind(View rootView) {
    int id;
    // Labeled block: a lookup that returns null breaks out to the shared error path below, and id
    // still holds the identifier that failed.
    missingId: {
      // id is set before each lookup so the error names the right view. For example, if the
      // progress view is absent, id equals R.id.progressView when the break happens.
      id = R.id.preview_buttons_holder;
      FrameLayout previewButtonsHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.preview_buttons_holder);
      if (previewButtonsHolder == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieAnimationViewEx progressView = (LottieAnimationViewEx) ViewBindings.findChildViewById(rootView, R.id.progressView);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.save_and_send_btn;
      MaterialButton saveAndSendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.save_and_send_btn);
      if (saveAndSendButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewHolder;
      FrameLayout webViewHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.webViewHolder);
      if (webViewHolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat without a check, so a root of any other type throws
      // ClassCastException here.
      return new PreviewBinding((LinearLayoutCompat) rootView, previewButtonsHolder, progressView,
          saveAndSendButton, webView, webViewHolder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    BindingErrors.fail("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    // Null is returned only if BindingErrors.fail returns normally.
    return null;
  }
}
