/*
 * Abstract data binding for the fragment_personal_notes_list layout; it exposes a
 * FloatingActionButton, a LinearLayout, a RecyclerView, a CustomSwipeToRefresh and an appcompat
 * Toolbar as final fields set once by the constructor. The two static helpers bind an already
 * inflated view through ViewDataBinding.bind with this layout's ID.
 */
package unnamed;

import ai.sync.base.ui.custom_views.CustomSwipeToRefresh;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tormetia.leader.R;

public abstract class FragmentPersonalNotesListBinding extends ViewDataBinding {
  public final FloatingActionButton floatingActionButton;

  public final LinearLayout linearLayout;

  public final RecyclerView recyclerView;

  public final CustomSwipeToRefresh swipeToRefresh;

  public final Toolbar toolbar;

  public FragmentPersonalNotesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton floatingActionButton, LinearLayout linearLayout,
      RecyclerView recyclerView, CustomSwipeToRefresh swipeToRefresh, Toolbar toolbar) {
    // The local field count passes to ViewDataBinding unchanged; the five views are stored exactly
    // as given, without checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingActionButton = floatingActionButton;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  public static FragmentPersonalNotesListBinding bindView(View view) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalNotesListBinding bindViewWithComponent(View view,
      Object bindingComponent) {
    // Throws ClassCastException if the binding found for this layout is of another class.
    return (FragmentPersonalNotesListBinding) bind(bindingComponent, view, R.layout.fragment_personal_notes_list);
  }
}
