/*
 * Abstract data binding that stores references to a toolbar, a title text view, a TabLayout with
 * two TabItem fields, and a ViewPager2.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public final TabItem firstTab;

  public final TabItem secondTab;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView titleView;

  /**
   * The binding component, root view and local field count go unchanged to ViewDataBinding; the
   * view fields are then set once and stay final.
   */
  public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager, TabItem firstTab, TabItem secondTab,
      MaterialToolbar toolbar, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
