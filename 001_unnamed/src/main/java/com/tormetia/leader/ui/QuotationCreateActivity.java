/*
 * Runs the screen for writing or editing a quotation as a Document built from line items. onCreate
 * loads the quotation named in the intent, or starts a new one with an optional customer. The
 * description, quantity and price fields are committed as an item by nextItem, and the ListView is
 * stretched to show every item. onStart reapplies draft settings from Prefs and checks how many
 * quotations are left before an upgrade is needed. save runs on stop, on preview and on back, and
 * mDocument is set to null once the quotation has been deleted or already saved, so the save in
 * onStop is skipped.
 */
package com.tormetia.leader.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Document;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.settings.SettingsActivity;
import com.tormetia.leader.ui.tabs.CustomersSearchListFragment;
import com.tormetia.leader.utils.FragmentHostActivity;
import com.tormetia.leader.utils.MessageDialog;
import com.tormetia.leader.utils.Utils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class QuotationCreateActivity extends BaseActivity
{
    /**
     * Intent extra holding the id of an existing quotation to open; when it is absent, -1 means a
     * new quotation is created.
     */
    public final static String QUOTATION_ID = "quotation_id";
    /**
     * Intent extra holding a customer id for a new quotation; only values above 0 load a customer.
     */
    public final static String CUSTOMER_ID = "customer_id";

    /**
     * Request codes that onActivityResult uses to tell a customer-search result from a preview
     * result.
     */
    private final static int REQUEST_CODE_SEARCH = 666;
    private static final int REQ_PREVIEW = 100;

    ListView mListView;
    Button mButtonPreview;
    Button mButtonNext;
    TextView mEditTextName;
    EditText mEditTextTo;
    EditText mEditTextComments;
    TextView mTextViewItemIndex;
    EditText mEditTextItemDescription;
    EditText mEditTextItemQuantity;
    EditText mEditTextItemPrice;
    /**
     * Adapter that reads its rows straight from mDocument's QuotationItem list, so every change to
     * the document must be followed by notifyDataSetChanged.
     */
    BaseAdapter mAdapter;

    Customer mCustomer;

    /**
     * The quotation being edited; it is null only after deleteQuotation or onBackPressed, which
     * lets save skip its work.
     */
    Document mDocument;
    /**
     * Non-null only while the one-time quantity tooltip is on screen, so losing focus can hide it
     * exactly once.
     */
    Tooltip.TooltipView tooltipViewQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_create);

        mListView = findViewById(R.id.listView);
        mButtonPreview = findViewById(R.id.buttonPreview);
        mButtonNext = findViewById(R.id.buttonNext);
        mEditTextName = findViewById(R.id.editTextName);
        mEditTextTo = findViewById(R.id.editTextTo);
        mEditTextComments = findViewById(R.id.editTextComments);
        mTextViewItemIndex = findViewById(R.id.textViewItemIndex);
        mEditTextItemDescription = findViewById(R.id.editTextItemDescription);
        mEditTextItemQuantity = findViewById(R.id.editTextItemQuanity);
        mEditTextItemPrice = findViewById(R.id.editTextItemPrice);

        findViewById(R.id.layoutTo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditTextTo.requestFocus();
            }
        });
        findViewById(R.id.layoutComments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditTextComments.requestFocus();
            }
        });

        // Placeholder index; it is replaced further down by the item count plus one once the
        // document is known.
        mTextViewItemIndex.setText( String.format("%d", 1));

        // One-time tooltip for the quantity field, hidden again when it loses focus
        mEditTextItemQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    // A stored value of 0 means the tooltip has never been shown. It is set to 1
                    // before showing, so it appears at most once per install.
                    final int showedID = Prefs.getShowedMessageID(QuotationCreateActivity.this, "tooltipQuotationQuantity");
                    if (showedID == 0)
                    {
                        Prefs.setShowedMessageID(QuotationCreateActivity.this, "tooltipQuotationQuantity", 1);

                        tooltipViewQuantity = Tooltip.make(QuotationCreateActivity.this,
                                new Tooltip.Builder()
                                .anchor(mEditTextItemQuantity, Tooltip.Gravity.BOTTOM)
                                .closePolicy(new Tooltip.ClosePolicy()
                                        .insidePolicy(true, false)
                                        .outsidePolicy(true, false), 0)
                                .activateDelay(800)
                                .text(getString(R.string.tooltip_quotation_quantity))
                                .maxWidth( Utils.dp2px(QuotationCreateActivity.this, 250))
                                .withArrow(true)
                                .withOverlay(false)
                                .floatingAnimation(new Tooltip.AnimationBuilder()
                                        .setDuration(1200)
                                        .setRadius(4)
                                        .build())
                                .withStyleId(R.style.ToolTipLayoutStyle)
                                .build()
                        );
                        tooltipViewQuantity.show();
                    }
                }
                else
                {
                    if (tooltipViewQuantity != null)
                    {
                        tooltipViewQuantity.hide();
                        tooltipViewQuantity = null;
                    }
                }
            }
        });

        mEditTextItemPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Pressing the keyboard's Next key in the price field commits the row instead of
                // moving focus; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    nextItem();
                    return true;
                }
                return false;
            }
        });

        Intent intent = getIntent();
        // Missing extra gives -1, which skips the database lookup. A lookup that returns null also
        // falls through to creating a new document.
        long quotationID = intent.getLongExtra(QUOTATION_ID, -1);

        if (quotationID != -1)
            mDocument = Document.fromId(this, quotationID);

        if (mDocument != null)
        {
            // A non-draft document is edited as a new draft copy
            if (!TextUtils.equals(mDocument.status, "draft"))
            {
                // After cloneDocument the number is cleared and the status is set back to draft,
                // so setQuotationParamsFromPrefs in onStart gives the copy a fresh number and
                // date.
                mDocument.cloneDocument();
                mDocument.documentNumber = "";
                mDocument.status = "draft";
            }

            if (mDocument.customerId > 0)
                mCustomer = DbHelper.getInstance(this).getCustomer(mDocument.customerId);
        }
        else
        {
            mDocument = new Document( "quotation" );
            // An absent extra gives -1, leaving the new quotation without a customer and the "to"
            // field empty.
            mDocument.customerId = intent.getLongExtra(CUSTOMER_ID, -1);
            if (mDocument.customerId > 0)
            {
                mCustomer = DbHelper.getInstance(this).getCustomer(mDocument.customerId);
                mDocument.to = mCustomer.getDisplayName(this);
            }
        }

        if (mCustomer != null)
        {
            // A customer attached to the quotation is taken out of the archive so it stays visible
            // among active customers.
            ManageCustomerActivity.unarchiveCustomer(this, mCustomer.getId(), true, null);
            mEditTextName.setText( mCustomer.getDisplayName(this) );
        }

        mEditTextTo.setText(mDocument.to);
        mEditTextComments.setText(mDocument.comments);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            if (mCustomer != null)
                actionBar.setTitle(getString(R.string.title_edit_quotation, mCustomer.getDisplayName(this)));
            else
                actionBar.setTitle(R.string.title_edit_quotation_no_name);

        mEditTextItemDescription.requestFocus();

        // Drops trailing zeros and keeps at most two decimals, so 3.0 shows as "3" and 2.5 as
        // "2.5".
        final DecimalFormat df = new DecimalFormat("#.##");
        mAdapter = new BaseAdapter()
        {
            @Override
            public int getCount()
            {
                // getCount guards against a null mDocument, since the adapter can be asked for its
                // size after the document has been cleared.
                return (mDocument == null) ? 0 : mDocument.getItems(Document.QuotationItem.class).size();
            }

            @Override
            public Object getItem(int position)
            {
                return mDocument.getItems(Document.QuotationItem.class).get(position);
            }

            @Override
            public long getItemId(int position)
            {
                // Rows have no stable ids; the click handler uses the position to find the item
                // instead.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // Each call inflates a new row and ignores convertView.
                // justifyListViewHeightBasedOnChildren relies on this when it calls getView with a
                // null view for every row.
                View view = getLayoutInflater().inflate(R.layout.quotation_create_row, null);
                TextView textViewIndex = view.findViewById(R.id.textViewIndex);
                TextView textViewDescription = view.findViewById(R.id.textViewDescription);
                TextView textViewQuantity = view.findViewById(R.id.textViewQuantity);
                TextView textViewAmount = view.findViewById(R.id.textViewAmount);

                textViewIndex.setText( String.format("%d", position+1) );

                Document.QuotationItem item = mDocument.getItems(Document.QuotationItem.class).get(position);
                textViewDescription.setText(item.getDescription());
                // A quantity of 0 means none was entered and shows blank rather than "0".
                textViewQuantity.setText((item.getQuantity() == 0) ? null : df.format(item.getQuantity()));

                NumberFormat uah = NumberFormat.getCurrencyInstance();
                // The currency comes from the document's PriceInfo, which
                // setQuotationParamsFromPrefs creates when missing and refreshes from Prefs on
                // every start.
                Document.PriceInfo priceInfo = mDocument.<Document.PriceInfo>getItem(Document.PriceInfo.class);
                uah.setCurrency(priceInfo.getCurrency());
                // isPriceEmpty tells a blank price apart from a price of 0. Only a blank price
                // leaves the amount cell empty.
                if (item.getIsPriceEmpty())
                    textViewAmount.setText(null);
                else
                    textViewAmount.setText(uah.format( item.getPrice() ));

                return view;
            }

        };
        mListView.setAdapter(mAdapter);
        // Clicking a row takes the item out of the list and back into the edit fields
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id)
            {
                // The clicked item is removed first. nextItem then commits whatever is still in
                // the edit fields as its own item and clears them. Only after that are the removed
                // item's values copied back into the fields for editing.
                Document.QuotationItem item = mDocument.getItems(Document.QuotationItem.class).get(index);
                mDocument.removeItem(item);

                nextItem();
                mAdapter.notifyDataSetChanged();
                justifyListViewHeightBasedOnChildren();
                mTextViewItemIndex.setText( String.format("%d", mDocument.getItems(Document.QuotationItem.class).size()+1) );

                mEditTextItemDescription.setText(item.getDescription());
                mEditTextItemDescription.setSelection( item.getDescription().length() );
                // Quantity and price are written back with String.valueOf, not the list's format,
                // so 2.0 comes back as "2.0" and parses again unchanged.
                mEditTextItemQuantity.setText((item.getQuantity() == 0) ? null : String.valueOf(item.getQuantity()));
                mEditTextItemPrice.setText( (item.getIsPriceEmpty()) ? null : String.valueOf(item.getPrice()));
            }
        });

        // The list sits inside a scrolling layout, so its height is set to the sum of all rows
        // rather than left to scroll on its own.
        justifyListViewHeightBasedOnChildren();

        mTextViewItemIndex.setText( String.format("%d", mDocument.getItems(Document.QuotationItem.class).size()+1) );

        // The settings tooltip uses the same show-once flag scheme as the quantity tooltip, under
        // its own key.
        final int showedID = Prefs.getShowedMessageID(this, "tooltipQuotationSettings");
        if (showedID == 0)
        {
            Prefs.setShowedMessageID(this, "tooltipQuotationSettings", 1);

            // The anchor is 25dp in from the start edge of the screen. In left-to-right layouts
            // that edge is on the right, so on a 1080px-wide screen where 25dp is 66px, x becomes
            // 1014. The y of 52dp puts it just below the top bar.
            int posX = Utils.dp2px(this, 25);

            if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
            {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                posX = displayMetrics.widthPixels - posX;
            }

            Point outCoordinate = new Point(posX, Utils.dp2px(this, 52));

            Tooltip.TooltipView tooltipView = Tooltip.make(this,
                    new Tooltip.Builder()
                            .anchor(outCoordinate, Tooltip.Gravity.BOTTOM)
                            .closePolicy(new Tooltip.ClosePolicy()
                                    .insidePolicy(true, false)
                                    .outsidePolicy(true, false), 0)
                            .activateDelay(800)
                            .text(getString(R.string.tooltip_quotation_settings))
                            .maxWidth( Utils.dp2px(this, 250))
                            .withArrow(true)
                            .withOverlay(true)
                            .floatingAnimation(new Tooltip.AnimationBuilder()
                                    .setDuration(1200)
                                    .setRadius(4)
                                    .build())
                            .withStyleId(R.style.ToolTipLayoutStyle)
                            .build()
            );
            tooltipView.show();

        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Draft number, dates and price settings are refreshed on every start, so changes made in
        // the settings screen appear on return. The rows are then invalidated to redraw with the
        // current currency.
        setQuotationParamsFromPrefs(this, mDocument);
        mAdapter.notifyDataSetInvalidated();

        // The usage check only applies to quotations not yet stored; reopening a saved quotation
        // is never blocked.
        if (mDocument.isNew())
        {
            final long featureLeft = Prefs.getUsedFeatureLeft(this, "featureQuotation");
            // No quotations left means the upgrade screen opens and this screen closes. Stop still
            // runs save, which stores the unsaved draft.
            if (featureLeft == 0)
            {
                Intent intent = new Intent(this, UpgradeToProActivity.class);
                intent.putExtra("reasonCode", "Quotations");
                startActivity(intent);
                finish();
            }
            else if (featureLeft < Prefs.getFeatureMaxUse(this, "featureQuotation")*0.4)
            {
                MessageDialog dlg = new MessageDialog(this, false);
                dlg
                    .setCancelable(true)
                    .setHasCancelButton(true)
                    .setTitle(getString(R.string.upgrade_message_title_near_limit_quotations, featureLeft))
                    .setMessage( getString(R.string.upgrade_message_near_limit_quotations))
                    .setIcon(ContextCompat.getDrawable(this, R.drawable.upgrade_pro))
                    .addActionButton( getString(R.string.menu_upgrade), MessageDialog.ActionButtonType.BOLD, new Runnable() {
                        @Override
                        public void run()
                        {
                            Intent intent = new Intent(QuotationCreateActivity.this, UpgradeToProActivity.class);
                            intent.putExtra("reasonCode", "Quotations");
                            startActivity(intent);
                            finish();
                        }
                    })
                    .show();
            }
        }

    }

    @Override
    protected void onStop()
    {
        // Saving on stop commits any half-typed item and the header fields whenever the screen
        // leaves the foreground.
        save();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case REQ_PREVIEW:
            {
                // A confirmed preview finishes this editor too and passes RESULT_OK up to whoever
                // opened it.
                if (resultCode == RESULT_OK)
                {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
            case REQUEST_CODE_SEARCH:
            {
                if (resultCode == RESULT_OK)
                {
                    // The search screen returns the chosen customer under "extraCustomerId". An
                    // unknown id yields a null customer and nothing changes.
                    long customerId = data.getLongExtra("extraCustomerId", -1);
                    mCustomer = DbHelper.getInstance(this).getCustomer(customerId);
                    if (mCustomer != null)
                    {
                        ManageCustomerActivity.unarchiveCustomer(this, mCustomer.getId(), true, null);

                        mDocument.customerId = mCustomer.getId();
                        String customerName = mCustomer.getDisplayName(this);
                        mEditTextName.setText(customerName);
                        // The customer's name is copied into the "to" field only when the user has
                        // not already typed a recipient.
                        if (TextUtils.isEmpty(mEditTextTo.getText()))
                            mEditTextTo.setText(customerName);

                        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null)
                            if (mCustomer != null)
                                actionBar.setTitle(getString(R.string.title_edit_quotation, customerName));
                            else
                                actionBar.setTitle(R.string.title_edit_quotation_no_name);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.options_quotation_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.settings:
            {
                Intent intent = new Intent(this, SettingsActivity.class);
                // Opens the settings screen directly on the quotations preference page through the
                // fragment extra.
                intent.putExtra(":android:show_fragment", SettingsActivity.QuotationsPreferenceFragment.class.getName());
                startActivity(intent);
                return true;
            }
            case R.id.actionDelete:
            {
                // An empty quotation is deleted without asking. One with items needs confirmation,
                // and cancelling the dialog keeps everything.
                if (mDocument.getItems(Document.QuotationItem.class).isEmpty())
                {
                    deleteQuotation();
                }
                else
                {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.bottom_button_delete)
                            .setTitle(R.string.prompt_delete_document_title)
                            .setCancelable(true)
                            .setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    deleteQuotation();
                                }
                            })
                            .show();
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Leaving with no items discards the quotation. Otherwise it is saved, and mDocument is
        // cleared so the save in onStop does not run again.
        if (mDocument.getItems(Document.QuotationItem.class).isEmpty())
        {
            deleteQuotation();
        }
        else
        {
            save();
            mDocument = null;
            finish();
        }
    }

    public void onCustomerClick(View v)
    {
        // Once a customer is attached this handler does nothing, so the customer can be chosen
        // only while none is set.
        if (mCustomer != null)
            return;

        Intent intent = FragmentHostActivity.getStartIntent(this, CustomersSearchListFragment.class);
        intent.putExtra("extraSelectCustomer", true);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }


    public void deleteQuotation()
    {
        // A document never stored has no row to delete. Either way mDocument is cleared so
        // onStop's save does not write it back.
        if (!mDocument.isNew())
        {
            HashSet<Long> ids = new HashSet<Long>();
            ids.add( mDocument.getId() );
            Document.delete(this, ids );
        }
        mDocument = null;
        finish();

    }

    /**
     * Measures each row with unspecified size and sums the heights, then adds a divider between
     * every pair of rows. Three rows of 48px with 1px dividers give 146px, and an empty list gives
     * 0.
     */
    private void justifyListViewHeightBasedOnChildren()
    {
        ListAdapter adapter = mListView.getAdapter();

        if (adapter == null) {
            return;
        }
        ViewGroup vg = mListView;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, vg);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams par = mListView.getLayoutParams();
        // Math.max keeps the divider count at 0 for an empty list instead of -1.
        par.height = totalHeight + (mListView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        mListView.setLayoutParams(par);
        mListView.requestLayout();
    }

    /**
     * Turns the three edit fields into a QuotationItem, appends it, and clears the fields for the
     * next row.
     */
    private void nextItem()
    {
        String description = mEditTextItemDescription.getText().toString().trim();
        String quantityStr = mEditTextItemQuantity.getText().toString().trim();
        String priceStr = mEditTextItemPrice.getText().toString().trim();

        // Without a description nothing is added and focus returns to the description. This also
        // makes save a no-op for items when the row is blank.
        if (TextUtils.isEmpty(description))
        {
            mEditTextItemDescription.requestFocus();
            return;
        }

        double quantity = 0;
        try
        {
            // A blank or unparsable quantity stays 0, which the list shows as an empty cell.
            quantity = Double.valueOf(quantityStr);
        }
        catch (NumberFormatException ignored) {}

        double price = 0;
        // A non-numeric price such as "abc" is not blank, so it is stored as price 0 with
        // isPriceEmpty false and displays as a zero amount.
        boolean isPriceEmpty = TextUtils.isEmpty(priceStr);
        if (!isPriceEmpty)
        {
            try
            {
                price = Double.valueOf(priceStr);
            }
            catch (NumberFormatException ignored)
            {
            }
        }

        Document.QuotationItem item = new Document.QuotationItem();
        item.setDescription(description);
        item.setQuantity(quantity);
        item.setPrice(price);
        item.setIsPriceEmpty(isPriceEmpty);
        mDocument.addItem(item);

        mAdapter.notifyDataSetChanged();
        justifyListViewHeightBasedOnChildren();
        // The index label always shows the number the next item will get, which is the current
        // count plus one.
        mTextViewItemIndex.setText( String.format("%d", mDocument.getItems(Document.QuotationItem.class).size()+1) );
        mEditTextItemDescription.setText(null);
        mEditTextItemQuantity.setText(null);
        mEditTextItemPrice.setText(null);
        mEditTextItemDescription.requestFocus();
    }

    public void onNextButtonClick(View view)
    {
        // The Next button walks focus through to, comments, description, quantity, then price.
        // From price it commits the item. If no field has focus it does nothing.
        if (mEditTextItemPrice.isFocused())
        {
            nextItem();
        }
        else if (mEditTextTo.isFocused())
        {
            mEditTextComments.requestFocus();
        }
        else if (mEditTextComments.isFocused())
        {
            mEditTextItemDescription.requestFocus();
        }
        else if (mEditTextItemDescription.isFocused())
        {
            mEditTextItemQuantity.requestFocus();
        }
        else if (mEditTextItemQuantity.isFocused())
        {
            mEditTextItemPrice.requestFocus();
        }
    }

    public void onPreviewButtonClick(View view)
    {
        // Saving first means the preview, which gets only the id, sees the current items and
        // fields.
        save();

        Intent i = new Intent(this, QuotationPreviewActivity.class);
        i.putExtra("quotation_id", mDocument.getId());
        startActivityForResult(i, REQ_PREVIEW);
    }

    private void save()
    {
        if (mDocument != null)
        {
            // Any pending row in the item fields is committed before the document is written, and
            // the header fields are read back from the views.
            nextItem();
            EditText editText = findViewById(R.id.editTextTo);
            mDocument.to = editText.getText().toString();

            editText = findViewById(R.id.editTextComments);
            mDocument.comments = editText.getText().toString();

            mDocument.save(this);
        }
    }

    private static void setQuotationParamsFromPrefs(Context context, Document document)
    {
        // Only drafts are updated, so issued quotations keep their number, dates and pricing.
        if (!TextUtils.equals(document.status, "draft"))
            return;

        if (TextUtils.isEmpty(document.documentNumber))
            document.documentNumber = Prefs.getNextQuotationNumber(context, true);
        // The date is reset to now on every start and the expiry follows it. With 30 valid days, a
        // draft reopened today expires 30 days from today.
        document.date = new Date();

        Calendar c = Calendar.getInstance();
        c.setTime(document.date);
        c.add(Calendar.DAY_OF_YEAR, Prefs.getQuotationValidDays(context) );
        document.expireDate = c.getTime();

        Document.PriceInfo priceInfo = document.<Document.PriceInfo>getItem(Document.PriceInfo.class);
        // Documents without a PriceInfo get one here, which the adapter's getView then depends on
        // for the currency.
        if (priceInfo == null)
        {
            priceInfo = new Document.PriceInfo();
            document.addItem(priceInfo);
        }
        priceInfo.setTaxRate( Prefs.getTaxRate(context) );
        priceInfo.setPricesIncludeTax( Prefs.getQuotationEnterPriceIncludeTax(context) );
        priceInfo.setIncludeTotal(Prefs.getQuotationsIncludeTotal(context));
        priceInfo.setCurrency(Prefs.getAppCurrency(context));
    }

}
