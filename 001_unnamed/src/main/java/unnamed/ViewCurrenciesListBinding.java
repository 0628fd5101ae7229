/*
 * Binds the currencies list layout. inflate builds it from view_currencies_list and optionally
 * adds it to a parent, then bind finds four child views by id. It returns them with the root cast
 * to LinearLayout. The first missing view stops the search, and its resource name goes to
 * BindingErrors.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.tormetia.leader.R;

public final class ViewCurrenciesListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DialogRecyclerView currenciesList;

  @NonNull
  public final TextView mdTextTitle;

  @NonNull
  public final TextView selectedCurrency;

  @NonNull
  public final LinearLayout selectedCurrencyHolder;

  public ViewCurrenciesListBinding(@NonNull LinearLayout rootView,
      @NonNull DialogRecyclerView currenciesList, @NonNull TextView mdTextTitle,
      @NonNull TextView selectedCurrency, @NonNull LinearLayout selectedCurrencyHolder) {
    this.rootView = rootView;
    this.currenciesList = currenciesList;
    this.mdTextTitle = mdTextTitle;
    this.selectedCurrency = selectedCurrency;
    this.selectedCurrencyHolder = selectedCurrencyHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurrenciesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurrenciesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachment is left to the addView
    // below.
    View root = inflater.inflate(R.layout.view_currencies_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound, not the parent, even when it is attached.
    return bind(root);
  }

  public static ViewCurrenciesListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failure can name the missing view.
    int id;
    missingId: {
      // Checks run currencies_list, md_text_title, selected_currency, selected_currency_holder. A
      // view with a matching id but another class throws ClassCastException on assignment.
      id = R.id.currencies_list;
      DialogRecyclerView currenciesList = ViewBindings.findChildViewById(rootView, id);
      if (currenciesList == null) {
        break missingId;
      }

      id = R.id.md_text_title;
      TextView mdTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mdTextTitle == null) {
        break missingId;
      }

      id = R.id.selected_currency;
      TextView selectedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrency == null) {
        break missingId;
      }

      id = R.id.selected_currency_holder;
      LinearLayout selectedCurrencyHolder = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrencyHolder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewCurrenciesListBinding((LinearLayout) rootView, currenciesList, mdTextTitle,
          selectedCurrency, selectedCurrencyHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
