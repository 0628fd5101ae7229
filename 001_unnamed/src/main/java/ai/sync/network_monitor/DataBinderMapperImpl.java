/*
 * Turns an inflated view and its layout resource id into the matching binding object for this
 * module's eight layouts. A resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a
 * small local code. The view's tag must then equal that layout's expected tag string before a
 * binding is built. LayoutIds gives the reverse lookup from tag string to resource id, BrNames
 * maps binding-variable ids to names, and collectDependencies returns two further mappers. All
 * tables are static and filled once at class load.
 */
package ai.sync.network_monitor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityNetworkDebuggerBinding;
import unnamed.BindingErrorLogger;
import unnamed.ConstraintRecyclerBinding;
import unnamed.FragmentContainerBinding2;
import unnamed.FragmentHttpRequestDetailsBinding;
import unnamed.FragmentRequestsListBinding;
import unnamed.ItemSocketRequestBinding;
import com.tormetia.leader.R;
import unnamed.Preconditions2;
import unnamed.RecyclerViewDataBinding;
import unnamed.TextBindingImpl;
import unnamed.ToolbarDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean that the id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYNETWORKDEBUGGER = 1;

  private static final int LAYOUT_FRAGMENTHTTPREQUESTDETAILS = 2;

  private static final int LAYOUT_FRAGMENTHTTPREQUESTS = 3;

  private static final int LAYOUT_FRAGMENTREQUESTSLIST = 4;

  private static final int LAYOUT_FRAGMENTSOCKETREQUESTDETAILS = 5;

  private static final int LAYOUT_FRAGMENTSOCKETREQUESTS = 6;

  private static final int LAYOUT_ITEMHTTPREQUEST = 7;

  private static final int LAYOUT_ITEMSOCKETREQUEST = 8;

  /**
   * Maps each R.layout id to its local code; the capacity of 8 matches the eight puts below. A
   * layout added here also needs a switch case in getDataBinder and an entry in LayoutIds.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_debugger, LAYOUT_ACTIVITYNETWORKDEBUGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_http_request_details, LAYOUT_FRAGMENTHTTPREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_http_requests, LAYOUT_FRAGMENTHTTPREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_requests_list, LAYOUT_FRAGMENTREQUESTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_socket_request_details, LAYOUT_FRAGMENTSOCKETREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_socket_requests, LAYOUT_FRAGMENTSOCKETREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_http_request, LAYOUT_ITEMHTTPREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_socket_request, LAYOUT_ITEMSOCKETREQUEST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, skips the whole block and falls through to the final
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be checked against the expected layout, so the problem is
      // logged and null is returned instead of throwing.
      if(tag == null) {
        BindingErrorLogger.log("view must have a tag");
        return null;
      }
      // Each case accepts only its exact tag string. For example, item_http_request with tag
      // "layout/item_http_request_0" yields a TextBindingImpl, while any other tag on that layout
      // is logged with the received value and gives null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNETWORKDEBUGGER: {
          if ("layout/activity_network_debugger_0".equals(tag)) {
            return new FragmentContainerBinding2(component, view);
          }
          BindingErrorLogger.log("The tag for activity_network_debugger is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTHTTPREQUESTDETAILS: {
          if ("layout/fragment_http_request_details_0".equals(tag)) {
            return new FragmentHttpRequestDetailsBinding(component, view);
          }
          BindingErrorLogger.log("The tag for fragment_http_request_details is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTHTTPREQUESTS: {
          if ("layout/fragment_http_requests_0".equals(tag)) {
            return new RecyclerViewDataBinding(component, view);
          }
          BindingErrorLogger.log("The tag for fragment_http_requests is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTREQUESTSLIST: {
          if ("layout/fragment_requests_list_0".equals(tag)) {
            return new FragmentRequestsListBinding(component, view);
          }
          BindingErrorLogger.log("The tag for fragment_requests_list is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTSOCKETREQUESTDETAILS: {
          if ("layout/fragment_socket_request_details_0".equals(tag)) {
            return new ToolbarDataBinding(component, view);
          }
          BindingErrorLogger.log("The tag for fragment_socket_request_details is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTSOCKETREQUESTS: {
          if ("layout/fragment_socket_requests_0".equals(tag)) {
            return new ConstraintRecyclerBinding(component, view);
          }
          BindingErrorLogger.log("The tag for fragment_socket_requests is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMHTTPREQUEST: {
          if ("layout/item_http_request_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          BindingErrorLogger.log("The tag for item_http_request is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMSOCKETREQUEST: {
          if ("layout/item_socket_request_0".equals(tag)) {
            return new ItemSocketRequestBinding(component, view);
          }
          BindingErrorLogger.log("The tag for item_socket_request is invalid. Received: ", tag);
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // No case here builds a binding from several root views, so every path returns null; for a
    // known layout the first view's tag is checked only so that a missing tag gets logged.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        BindingErrorLogger.log("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from LayoutIds both give 0, the same "no layout" value the
    // lookup in getDataBinder uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so only id 0 resolves, to "_all".
    String tmpVal = BrNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding two fresh mapper instances is built on every call; the capacity of 2
    // matches the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  public static class BrNames {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }

  public static class LayoutIds {
    /**
     * Keyed by the same tag strings that getDataBinder compares against, so a tag changed in one
     * place but not the other would make getLayoutId and getDataBinder disagree.
     */
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(8);

    static {
      layoutIdByName.put("layout/activity_network_debugger_0", R.layout.activity_network_debugger);
      layoutIdByName.put("layout/fragment_http_request_details_0", R.layout.fragment_http_request_details);
      layoutIdByName.put("layout/fragment_http_requests_0", R.layout.fragment_http_requests);
      layoutIdByName.put("layout/fragment_requests_list_0", R.layout.fragment_requests_list);
      layoutIdByName.put("layout/fragment_socket_request_details_0", R.layout.fragment_socket_request_details);
      layoutIdByName.put("layout/fragment_socket_requests_0", R.layout.fragment_socket_requests);
      layoutIdByName.put("layout/item_http_request_0", R.layout.item_http_request);
      layoutIdByName.put("layout/item_socket_request_0", R.layout.item_socket_request);
    }
  }
}
