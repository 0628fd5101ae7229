/*
 * Abstract data binding for the fragment_edit_task layout that exposes 43 views as public final
 * fields: seven ConstraintLayouts, ten TextViews, nineteen ImageViews, one EditText, three
 * LinearLayouts, two FrameLayouts and one Toolbar. Being abstract, it relies on a concrete
 * subclass to pass every view to the constructor, which stores each one unchanged. bindView and
 * bindViewWithComponent obtain a binding for an already inflated view through ViewDataBinding.bind
 * with this layout's ID and cast it to this type.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetia.leader.R;

public abstract class FragmentEditTaskBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout1;

  public final TextView textView1;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  /**
   * The only EditText among the bound views, so the only field typed for text input.
   */
  public final EditText editText;

  public final TextView textView2;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final ConstraintLayout constraintLayout2;

  public final TextView textView3;

  public final ImageView imageView10;

  public final LinearLayout linearLayout1;

  public final FrameLayout frameLayout1;

  public final ImageView imageView11;

  public final ImageView imageView12;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  public final TextView textView4;

  public final ImageView imageView13;

  public final TextView textView5;

  public final TextView textView6;

  public final ImageView imageView14;

  public final ConstraintLayout constraintLayout5;

  public final FrameLayout frameLayout2;

  public final ImageView imageView15;

  public final TextView textView7;

  public final ImageView imageView16;

  public final ConstraintLayout constraintLayout6;

  public final TextView textView8;

  public final ImageView imageView17;

  public final ImageView imageView18;

  public final ConstraintLayout constraintLayout7;

  public final TextView textView9;

  public final ImageView imageView19;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so code using the field
   * needs the appcompat type.
   */
  public final Toolbar toolbar;

  public final TextView textView10;

  /**
   * All 43 views are positional and many share a type, so swapping two ImageView or TextView
   * arguments still compiles but wires the wrong view into a field; keep the argument order
   * identical to the field order. Each field is final, so a view cannot be replaced after
   * construction.
   */
  public FragmentEditTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout1, TextView textView1, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, EditText editText, TextView textView2,
      ImageView imageView8, ImageView imageView9, ConstraintLayout constraintLayout2,
      TextView textView3, ImageView imageView10, LinearLayout linearLayout1,
      FrameLayout frameLayout1, ImageView imageView11, ImageView imageView12,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TextView textView4,
      ImageView imageView13, TextView textView5, TextView textView6, ImageView imageView14,
      ConstraintLayout constraintLayout5, FrameLayout frameLayout2, ImageView imageView15,
      TextView textView7, ImageView imageView16, ConstraintLayout constraintLayout6,
      TextView textView8, ImageView imageView17, ImageView imageView18,
      ConstraintLayout constraintLayout7, TextView textView9, ImageView imageView19,
      LinearLayout linearLayout2, LinearLayout linearLayout3, Toolbar toolbar, TextView textView10) {
    // _localFieldCount goes to the base class unchanged as the number of observable local fields
    // this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.editText = editText;
    this.textView2 = textView2;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.constraintLayout2 = constraintLayout2;
    this.textView3 = textView3;
    this.imageView10 = imageView10;
    this.linearLayout1 = linearLayout1;
    this.frameLayout1 = frameLayout1;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.textView4 = textView4;
    this.imageView13 = imageView13;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.imageView14 = imageView14;
    this.constraintLayout5 = constraintLayout5;
    this.frameLayout2 = frameLayout2;
    this.imageView15 = imageView15;
    this.textView7 = textView7;
    this.imageView16 = imageView16;
    this.constraintLayout6 = constraintLayout6;
    this.textView8 = textView8;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.constraintLayout7 = constraintLayout7;
    this.textView9 = textView9;
    this.imageView19 = imageView19;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.toolbar = toolbar;
    this.textView10 = textView10;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent(), which is null unless a default component was set
   * beforehand, and leaves the rest to bindViewWithComponent.
   */
  public static FragmentEditTaskBinding bindView(View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditTaskBinding bindViewWithComponent(View view,
      Object bindingComponent) {
    // The cast assumes the binding produced for R.layout.fragment_edit_task is of this class; any
    // other class throws ClassCastException here.
    return (FragmentEditTaskBinding) bind(bindingComponent, view, R.layout.fragment_edit_task);
  }
}
