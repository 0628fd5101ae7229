/*
 * Turns a layout resource id and a root view's tag into one of nine generated binding objects for
 * this module's layouts. layoutCodes maps each R.layout id to a local code from 1 to 9.
 * getDataBinder switches on that code, checks that the view's tag is the expected
 * "layout/<name>_0" string and builds the matching binding. LayoutIdMap runs the other way, from
 * tag string to R.layout id, for getLayoutId. collectDependencies lists six further mappers,
 * including the base module's, so that the framework can look up layouts not held here.
 */
package ai.sync.call;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetia.leader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BindingErrorLogger;
import unnamed.CallInfoBinding;
import unnamed.ContractContactBinding;
import unnamed.ContractPriceProposalBinding;
import unnamed.CreateContactBinding;
import unnamed.InvoiceSummaryBindingImpl;
import unnamed.MainBinding;
import unnamed.NameEditorBinding;
import unnamed.NotesBinding;
import unnamed.Preconditions2;
import unnamed.TaskEditBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout that does not belong here. The capacity of 9 matches the nine entries.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(9);

  static {
    // For example, R.layout.activity_call_info maps to code 1, so a view tagged
    // "layout/activity_call_info_0" becomes a CallInfoBinding in case 1.
    layoutCodes.put(R.layout.activity_call_info, 1);
    layoutCodes.put(R.layout.dialog_team_member_edit, 2);
    layoutCodes.put(R.layout.fragment_create_contact, 3);
    layoutCodes.put(R.layout.fragment_edit_task, 4);
    layoutCodes.put(R.layout.fragment_main, 5);
    layoutCodes.put(R.layout.fragment_personal_notes_list, 6);
    layoutCodes.put(R.layout.item_contract_details_contact, 7);
    layoutCodes.put(R.layout.item_contract_details_price_proposal, 8);
    layoutCodes.put(R.layout.item_contract_details_proforma_invoice, 9);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new ai.sync.base.DataBinderMapperImpl());
    result.add(new ai.sync.fullreport.DataBinderMapperImpl());
    result.add(new ai.sync.network_monitor.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rabtman.acgmusic.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A layout id from another module gives 0, skips the switch and reaches the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag is reported through BindingErrorLogger and gets null, so no binding
      // is built and the switch is skipped.
      if(tag == null) {
        BindingErrorLogger.report("view must have a tag");
        return null;
      }
      // Each case accepts only the exact tag literal for its layout. Any other tag, whether an
      // unknown string or an object that is not a String, fails the equals check.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String simply compares false.
          if ("layout/activity_call_info_0".equals(tag)) {
            return new CallInfoBinding(component, view);
          }
          // A tag that does not match is passed with this message to
          // Preconditions2.throwIllegalArgument. The return null after it is reached only if that
          // call returns.
          Preconditions2.throwIllegalArgument("The tag for activity_call_info is invalid. Received: ", tag);
          return null;
        }
        case  2: {
          if ("layout/dialog_team_member_edit_0".equals(tag)) {
            return new NameEditorBinding(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for dialog_team_member_edit is invalid. Received: ", tag);
          return null;
        }
        case  3: {
          if ("layout/fragment_create_contact_0".equals(tag)) {
            return new CreateContactBinding(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for fragment_create_contact is invalid. Received: ", tag);
          return null;
        }
        case  4: {
          if ("layout/fragment_edit_task_0".equals(tag)) {
            return new TaskEditBinding(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for fragment_edit_task is invalid. Received: ", tag);
          return null;
        }
        case  5: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for fragment_main is invalid. Received: ", tag);
          return null;
        }
        case  6: {
          if ("layout/fragment_personal_notes_list_0".equals(tag)) {
            return new NotesBinding(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for fragment_personal_notes_list is invalid. Received: ", tag);
          return null;
        }
        case  7: {
          if ("layout/item_contract_details_contact_0".equals(tag)) {
            return new ContractContactBinding(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for item_contract_details_contact is invalid. Received: ", tag);
          return null;
        }
        case  8: {
          if ("layout/item_contract_details_price_proposal_0".equals(tag)) {
            return new ContractPriceProposalBinding(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for item_contract_details_price_proposal is invalid. Received: ", tag);
          return null;
        }
        case  9: {
          if ("layout/item_contract_details_proforma_invoice_0".equals(tag)) {
            // Case 9 builds InvoiceSummaryBindingImpl, whereas the other eight cases build classes
            // whose names do not end in Impl.
            return new InvoiceSummaryBindingImpl(component, view);
          }
          Preconditions2.throwIllegalArgument("The tag for item_contract_details_proforma_invoice is invalid. Received: ", tag);
          return null;
        }
      }
    }
    // Reached when layoutCodes has no entry for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload checks only the first view's tag and never builds a binding, so it returns
    // null for every input.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        BindingErrorLogger.report("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // For example, "layout/fragment_main_0" returns R.layout.fragment_main. An unknown tag returns
    // 0 rather than unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id gives null.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  public static class LayoutIdMap {

    /**
     * Each key here must equal the literal tested in the matching getDataBinder case. Renaming a
     * layout means updating this map, layoutCodes and the switch together.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(9);

    static {
      layoutIds.put("layout/activity_call_info_0", R.layout.activity_call_info);
      layoutIds.put("layout/dialog_team_member_edit_0", R.layout.dialog_team_member_edit);
      layoutIds.put("layout/fragment_create_contact_0", R.layout.fragment_create_contact);
      layoutIds.put("layout/fragment_edit_task_0", R.layout.fragment_edit_task);
      layoutIds.put("layout/fragment_main_0", R.layout.fragment_main);
      layoutIds.put("layout/fragment_personal_notes_list_0", R.layout.fragment_personal_notes_list);
      layoutIds.put("layout/item_contract_details_contact_0", R.layout.item_contract_details_contact);
      layoutIds.put("layout/item_contract_details_price_proposal_0", R.layout.item_contract_details_price_proposal);
      layoutIds.put("layout/item_contract_details_proforma_invoice_0", R.layout.item_contract_details_proforma_invoice);
    }
  }

  public static class BrIdNames {

    public static final SparseArray<String> names = new SparseArray<>(1);

    static {
      names.put(0, "_all");
    }
  }
}
