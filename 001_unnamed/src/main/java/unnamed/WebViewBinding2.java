/*
 * Binds a LinearLayout root holding a FadingEdgeLayout with ID fading_edge_layout and a
 * FastScrollWebView with ID web_view. bind finds them in that order, and the first missing one
 * stops the search. That view's resource name goes to BindingErrors.fail, and null is returned if
 * that call returns.
 */
package unnamed;

import ai.sync.calls.common.fastscroll.FastScrollWebView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.tormetia.leader.R;

public final class WebViewBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final FadingEdgeLayout fadingEdgeLayout;

  public final FastScrollWebView webView;

  public WebViewBinding2(LinearLayout rootView, FadingEdgeLayout fadingEdgeLayout,
      FastScrollWebView webView) {
    this.rootView = rootView;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fading_edge_layout;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      FastScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a LinearLayout, even if
      // both children were found.
      return new WebViewBinding2((LinearLayout) rootView, fadingEdgeLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
