/*
 * View binding for a LinearLayout-rooted layout of call statistics text views. bind looks up the
 * six required children by ID inside a labeled block, and the first lookup that returns null
 * breaks out of it. The code after the block then reports that ID's resource name through
 * BindingErrors.fail. When all six are found, they and the root are kept in final fields, and
 * getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class CallStatsBinding implements ViewBinding {
  public final TextView callLogCount;
  public final LinearLayout container;
  public final TextView dbCallsCount;
  public final TextView dbFirstCall;
  public final TextView dbLastCall;
  public final TextView remoteCallsCount;
  public final LinearLayout rootView;

  public CallStatsBinding(LinearLayout rootView, TextView callLogCount, LinearLayout container,
      TextView dbCallsCount, TextView dbFirstCall, TextView dbLastCall,
      TextView remoteCallsCount) {
    this.rootView = rootView;
    this.callLogCount = callLogCount;
    this.container = container;
    this.dbCallsCount = dbCallsCount;
    this.dbFirstCall = dbFirstCall;
    this.dbLastCall = dbLastCall;
    this.remoteCallsCount = remoteCallsCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout. The cast runs only after all six lookups succeed, and a root
   * of another type throws ClassCastException there.
   */
  public static CallStatsBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // view.
    int id;
    missingId: {
      id = R.id.call_log_count;
      TextView callLogCount = ViewBindings.findChildViewById(rootView, id);
      if (callLogCount == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than the app's own, so the layout's
      // container view must carry that entry.
      id = com.appsflyer.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.db_calls_count;
      TextView dbCallsCount = ViewBindings.findChildViewById(rootView, id);
      if (dbCallsCount == null) {
        break missingId;
      }

      id = R.id.db_first_call;
      TextView dbFirstCall = ViewBindings.findChildViewById(rootView, id);
      if (dbFirstCall == null) {
        break missingId;
      }

      id = R.id.db_last_call;
      TextView dbLastCall = ViewBindings.findChildViewById(rootView, id);
      if (dbLastCall == null) {
        break missingId;
      }

      id = R.id.remote_calls_count;
      TextView remoteCallsCount = ViewBindings.findChildViewById(rootView, id);
      if (remoteCallsCount == null) {
        break missingId;
      }

      return new CallStatsBinding((LinearLayout) rootView, callLogCount, container, dbCallsCount,
          dbFirstCall, dbLastCall, remoteCallsCount);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and bind returns null after fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
