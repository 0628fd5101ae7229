/*
 * Shows a quotation as a PDF preview and lets the user save, send, edit or delete it. onCreate
 * loads the Document named by the intent, and a "draft" status marks it as new. onStart toggles
 * the add-logo banner, rebuilds the PDF from inflated views split into pages, stores the PDF's URI
 * as the intent data and then calls loadData. For a draft, sending or the edit button creates an
 * optional follow-up reminder, prepends a dated entry to the customer's notes and saves the
 * document as "signed". A saved quotation can instead be deleted or reopened in
 * QuotationCreateActivity. Every handler reads the shared mDocument and mIsNew fields.
 */
package com.tormetia.leader.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Document;
import com.tormetia.leader.db.Reminder;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.settings.SettingsActivity;
import com.tormetia.leader.utils.Utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;

public class QuotationPreviewActivity
        extends DocumentViewerActivity
{
    /**
     * Intent extra holding the quotation's row id. onCreate reads it, and onDocumentEdit passes it
     * on to QuotationCreateActivity.
     */
    public static final String QUOTATION_ID = "quotation_id";

    /**
     * Loaded once in onCreate and read by every later handler and by the PDF build.
     */
    Document mDocument;
    /**
     * True while the loaded document's status is "draft". It decides whether send and edit save
     * the document, which menu items appear and whether the logo banner can show.
     */
    boolean mIsNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // If the extra is missing, the id defaults to 0; when no document is found the activity
        // closes below.
        mDocument = Document.fromId(this, getIntent().getLongExtra(QUOTATION_ID, 0));

        if (mDocument == null)
        {
            finish();
            return;
        }

        // TextUtils.equals accepts null, so a document with a null status counts as already saved.
        mIsNew = TextUtils.equals(mDocument.status, "draft");

        // For a draft, both buttons also save the document (see onDocumentSend and
        // onDocumentEdit), so their labels change to say so.
        if (mIsNew)
        {
            ((Button) findViewById(R.id.buttonEdit)).setText(R.string.tap_to_save_and_exit);
            ((Button) findViewById(R.id.buttonSend)).setText(R.string.tap_to_save_and_send);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        if (mIsNew)
        {
            // The add-logo banner is offered only for drafts whose business profile has no logo.
            if (DbHelper.getInstance(this).getBusinessProfile().getLogo() == null)
            {
                // A non-zero value means the user dismissed the banner with its cancel button, so
                // it stays hidden on every later start.
                if (Prefs.getShowedMessageID(this, "addLogoButtonCancel") != 0)
                {
                    findViewById(R.id.layoutAddLogo).setVisibility(View.GONE);
                }
                else
                {
                    findViewById(R.id.layoutAddLogo).setVisibility(View.VISIBLE);

                    // Counts how many starts have shown the banner. The cancel button appears only
                    // once the count passes 5, e.g. on the sixth showing the count becomes 6. The
                    // first five showings cannot be dismissed.
                    Prefs.setShowedMessageID(this, "addLogoButton",
                            Prefs.getShowedMessageID(this, "addLogoButton") + 1);

                    if (Prefs.getShowedMessageID(this, "addLogoButton") > 5)
                    {
                        // Show the cancel button so the user can dismiss it
                        findViewById(R.id.imageButtonAddLogoCancel).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        findViewById(R.id.imageButtonAddLogoCancel).setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                findViewById(R.id.layoutAddLogo).setVisibility(View.GONE);
            }
        }
        else
        {
            findViewById(R.id.layoutAddLogo).setVisibility(View.GONE);
        }

        setTitle(getString(R.string.quotation_title, mDocument.documentNumber));

        // The PDF is rebuilt on every start, so settings changed in SettingsActivity, such as
        // footer or credit text, show up after returning.
        Uri uri = createQuotationPdf(this, mDocument);

        // The URI is put on the intent before loadData runs.
        getIntent().setData(uri);

        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.options_quotation_preview, menu);
        // Delete is offered only for saved quotations, and the settings shortcut only for drafts.
        menu.findItem(R.id.actionDelete).setVisible(!mIsNew);
        menu.findItem(R.id.settings).setVisible(mIsNew);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.actionDelete:
                // Deletion happens only from the positive button. Cancel or dismissing the dialog
                // leaves the document untouched.
                new AlertDialog.Builder(this)
                        .setIcon(R.drawable.bottom_button_delete)
                        .setTitle(R.string.prompt_delete_document_title)
                        .setCancelable(true)
                        .setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Document.delete takes a set of ids, so the single id is wrapped
                                // in one.
                                HashSet<Long> quotationsToDelete = new HashSet<Long>();

                                quotationsToDelete.add(mDocument.getId());

                                Document.delete(QuotationPreviewActivity.this, quotationsToDelete);

                                // Reports RESULT_OK to the launching activity before this screen
                                // closes.
                                setResult(RESULT_OK);
                                finish();
                            }
                        })
                        .setNeutralButton(android.R.string.cancel, null)
                        .show();
                return true;

            case R.id.settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                // ":android:show_fragment" is the PreferenceActivity extra that opens the named
                // settings fragment directly.
                intent.putExtra(":android:show_fragment",
                        SettingsActivity.QuotationsPreferenceFragment.class.getName());
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the business details settings. Coming back triggers onStart, which checks the logo
     * again and rebuilds the PDF.
     */
    public void onAddLogoClicked(View v)
    {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra(":android:show_fragment",
                SettingsActivity.BusinessDetailsPreferenceFragment.class.getName());
        startActivity(intent);
    }

    /**
     * Stores the dismissal flag that onStart checks, so the banner is hidden now and on later
     * starts.
     */
    public void onAddLogoCancelClicked(View v)
    {
        findViewById(R.id.layoutAddLogo).setVisibility(View.GONE);
        Prefs.setShowedMessageID(this, "addLogoButtonCancel", 1);
    }

    @Override
    protected String getSubject()
    {
        String businessName = Prefs.getBusinessName(this);

        // A null or empty business name is replaced with "", so the subject never contains "null".
        return getString(
                R.string.quotation_filename,
                mDocument.documentNumber,
                TextUtils.isEmpty(businessName) ? "" : businessName);
    }

    /**
     * Adds a reminder only when the auto-follow-up preference is on. The reminder is for this
     * document's customer, is linked to the document id and is due a set number of days from now.
     */
    private void createFollowup()
    {
        if (Prefs.getQuotationsAutoCreateFollowup(this))
        {
            Calendar c = Calendar.getInstance();
            // Offsets the current time, e.g. a setting of 7 puts the due date one week ahead.
            // Calendar rolls the date into the next year when needed.
            c.add(Calendar.DAY_OF_YEAR, Prefs.getQuotationsAutoCreateFollowupDays(this));

            String title = getString(R.string.quotation_title, mDocument.documentNumber);

            // The grand total is appended unformatted, without the currency formatting the PDF
            // uses.
            String message = getString(R.string.followup_something, title + " / " + mDocument.calculateGrandTotal());

            Reminder r = new Reminder(mDocument.customerId, message, c.getTime());
            r.linkedDocumentId = mDocument.getId();
            DbHelper.getInstance(this).addReminder(r);
        }
    }

    @Override
    protected void onDocumentSend(Intent intent)
    {
        // When the credit preference is on, the credit text is added after three line breaks.
        String message = getString(R.string.quotation_send_message, Prefs.getBusinessName(this));

        if (Prefs.getQuotationIncludeCredit(this))
        {
            message += "\n\n\n" + Prefs.getSendDocumentCreditText(this);
        }

        String customerEmailAddress = Customer.getDefaultEmail(this, mDocument.customerId);

        // The send intent goes to the customer's default phone number and email, with the PDF at
        // mUri attached as application/pdf.
        super.onDocumentSend(Utils.sendDocumentIntent(
                this,
                Customer.getDefaultPhoneNumberE164(this, mDocument.customerId),
                customerEmailAddress,
                getSubject(),
                message,
                mUri,
                "application/pdf"));

        Analytics.logEvent(this, "Document Sent");

        // Only a draft gets a follow-up and a save after sending. Resending a saved quotation
        // creates no further reminder.
        if (mIsNew)
        {
            createFollowup();
            saveDocument();
        }
    }

    @Override
    protected void onDocumentEdit()
    {
        // For a draft, the edit button means save and exit, so no editor opens.
        if (mIsNew)
        {
            createFollowup();
            saveDocument();

            setResult(RESULT_OK);

            finish();
        }
        else
        {
            // A saved quotation reopens in the editor, and this preview closes.
            super.onDocumentEdit();

            Intent intent = new Intent(this, QuotationCreateActivity.class);
            intent.putExtra(QUOTATION_ID, mDocument.getId());
            startActivity(intent);

            finish();
        }
    }

    /**
     * When the customer exists, prepends "date prefix + title / grand total" and two HTML line
     * breaks to the customer's notes, so the newest entry comes first. It then marks the document
     * "signed" and saves it.
     */
    private void saveDocument()
    {
        Customer customer = DbHelper.getInstance(this).getCustomer(mDocument.customerId);

        // If the customer cannot be found, the notes step is skipped but the document is still
        // saved.
        if (customer != null)
        {
            String notes = EditNotesActivity.dateStringPrefix(this);

            notes += getString(R.string.quotation_title, mDocument.documentNumber);
            notes += " / " + mDocument.calculateGrandTotal();
            notes += "<br>\n<br>\n";
            notes += customer.getNotesHtml();

            Customer.setNotesHtml(this, mDocument.customerId, Utils.fixHtml(notes));
        }

        // Moving the status away from "draft" means a later preview of this document treats it as
        // saved (mIsNew false).
        mDocument.status = "signed";
        mDocument.save(this);

        Toast.makeText(this, R.string.quotation_saved, Toast.LENGTH_SHORT).show();

        Prefs.setUsedFeature(this, "featureQuotation", 1);
    }

    /**
     * Builds the PDF pages from inflated layouts. Each block is added to the current page, then
     * nextPageIfNeeded is asked about the views just added. When it returns true, the current page
     * is kept, a new page is created and those views are added there. The pages are then handed to
     * createPdf.
     */
    private static Uri createQuotationPdf(Context context, Document document)
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        List<ViewGroup> pages = new ArrayList<>();

        // The first page is created with true and every later page with false.
        ViewGroup currentPage = createPage(context, true);

        // Row 1 and 2: Titles
        View titleView = inflater.inflate(R.layout.pdf_quotation_title, null);

        String quotationNumber = context.getString(R.string.quotation_title, document.documentNumber);
        ((TextView) titleView.findViewById(R.id.quotationTitle)).setText(quotationNumber);

        String quotationTo = context.getString(R.string.quotation_to) + " " + document.to;
        ((TextView) titleView.findViewById(R.id.quotationTo)).setText(quotationTo);

        currentPage.addView(titleView);

        // The title block moves whole to a new page when it does not fit.
        if (nextPageIfNeeded(currentPage, new View[]{titleView}))
        {
            pages.add(currentPage);
            currentPage = createPage(context, false);

            currentPage.addView(titleView);
        }


        // Row 3: Table
        // And Row 4: Table
        // ... and any others that are needed
        double subtotal = 0;
        // Decides the table's column layout. It stays false when every item has quantity 0.
        boolean thereAreQuantities = false;
        // Item rows are inserted from index 1, after the table's first child. The index restarts
        // when a new table starts on a new page.
        int rowIndex = 1;
        int itemNumber = 1;
        TableLayout quotationTable;

        // Currency, tax rate and total options all come from the document's PriceInfo item.
        Document.PriceInfo priceInfo = (Document.PriceInfo) document.getItem(Document.PriceInfo.class);

        Currency currency = priceInfo.getCurrency();

        double taxRate = priceInfo.getTaxRate();
        boolean includeTotal = priceInfo.getIncludeTotal();
        boolean pricesIncludeTax = priceInfo.getPricesIncludeTax();

        // Quantities show at most two decimals, e.g. 2.5 prints "2.5" and 3.0 prints "3".
        DecimalFormat format = new DecimalFormat("#.##");
        // Uses the device locale's currency layout with the document's own currency.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        currencyFormat.setCurrency(currency);

        // Pre-scan that stops at the first item with a non-zero quantity.
        for (Document.Item item : document.getItems(Document.QuotationItem.class))
        {
            Document.QuotationItem qi = (Document.QuotationItem) item;

            if (qi.getQuantity() != 0)
            {
                thereAreQuantities = true;
                break;
            }
        }

        quotationTable = (TableLayout) inflater.inflate(R.layout.pdf_quotation_table, null);

        currentPage.addView(quotationTable);

        // With no quantities, the quantity and per-unit title cells are removed. Each item and
        // blank row below gets the same columns removed so the table stays aligned.
        if (!thereAreQuantities)
        {
            // Remove the quantity and price columns
            TableRow titleRow = (TableRow) quotationTable.findViewById(R.id.titleRow);
            titleRow.removeView(quotationTable.findViewById(R.id.textViewQuantityTitle));
            titleRow.removeView(quotationTable.findViewById(R.id.textViewAmountPerUnitTitle));
        }

        for (Document.Item item : document.getItems(Document.QuotationItem.class))
        {
            Document.QuotationItem qi = (Document.QuotationItem) item;

            double quantity = qi.getQuantity();
            boolean isPriceEmpty = qi.getIsPriceEmpty();
            double price = qi.getPrice();
            String description = qi.getDescription();

            TableRow row = (TableRow) inflater.inflate(R.layout.pdf_quotation_table_row, null);

            if (!thereAreQuantities)
            {
                // Remove the quantity and price columns
                row.removeView(row.findViewById(R.id.textViewItemQuantity));
                row.removeView(row.findViewById(R.id.textViewItemAmountPerUnit));
            }

            TextView textViewItemNumber =
                    (TextView) row.findViewById(R.id.textViewItemNumber);
            textViewItemNumber.setText(String.format("%d", itemNumber));

            TextView textViewItemDescription =
                    (TextView) row.findViewById(R.id.textViewItemDescription);
            textViewItemDescription.setText(description);

            // An item with quantity 0 leaves its quantity cell blank.
            if (quantity != 0)
            {
                TextView textViewItemQuantity =
                        (TextView) row.findViewById(R.id.textViewItemQuantity);
                textViewItemQuantity.setText(format.format(quantity));
            }

            // Items flagged with an empty price show no amount and add nothing to the subtotal.
            if (!isPriceEmpty)
            {
                // Turns a tax-inclusive price into a net price, e.g. 120 at a 20% rate gives 120 /
                // 1.2 = 100.
                if (taxRate > 0 && pricesIncludeTax)
                {
                    price /= ((taxRate + 100) / 100);
                }

                // With a quantity, the net unit price is shown, then the line amount is unit ×
                // quantity, e.g. 100 × 3 = 300. Without a quantity, the price itself is the line
                // amount.
                if (quantity != 0)
                {
                    TextView textViewItemAmountPerUnit =
                            (TextView) row.findViewById(R.id.textViewItemAmountPerUnit);
                    textViewItemAmountPerUnit.setText(currencyFormat.format(price));

                    price *= quantity;
                }

                TextView textViewItemAmount =
                        (TextView) row.findViewById(R.id.textViewItemAmount);
                textViewItemAmount.setText(currencyFormat.format(price));

                subtotal += price;
            }

            quotationTable.addView(row, rowIndex);

            // On overflow, a fresh table with its title row, trimmed the same way, starts the new
            // page. The row goes at index 1, and rowIndex is reset so the increment below makes it
            // 2 for the next row.
            if (nextPageIfNeeded(currentPage, new View[]{row}))
            {
                pages.add(currentPage);
                currentPage = createPage(context, false);
                quotationTable = (TableLayout) inflater.inflate(R.layout.pdf_quotation_table, null);
                currentPage.addView(quotationTable);

                if (!thereAreQuantities)
                {
                    // Remove the quantity and price columns
                    TableRow titleRow = (TableRow) quotationTable.findViewById(R.id.titleRow);
                    titleRow.removeView(quotationTable.findViewById(R.id.textViewQuantityTitle));
                    titleRow.removeView(quotationTable.findViewById(R.id.textViewAmountPerUnitTitle));
                }

                quotationTable.addView(row, 1);
                rowIndex = 1;
            }

            // Item numbering continues across pages, while rowIndex is per table.
            itemNumber++;
            rowIndex++;
        }

        // Tax is computed on the net subtotal, e.g. a subtotal of 300 at 20 gives 60.
        double taxAmount = subtotal * taxRate / 100.00;

        TableRow howMuchTable;

        TableRow finalRow;

        // An item-layout row with no text set, added ahead of the totals or alone when totals are
        // off.
        howMuchTable = (TableRow) inflater.inflate(R.layout.pdf_quotation_table_row, null);

        if (!thereAreQuantities)
        {
            // Remove the quantity and price columns
            howMuchTable.removeView(howMuchTable.findViewById(R.id.textViewItemQuantity));
            howMuchTable.removeView(howMuchTable.findViewById(R.id.textViewItemAmountPerUnit));
        }

        // Without totals, only this blank row ends the table, and it moves to a new table on a new
        // page if it overflows.
        if (!includeTotal)
        {
            quotationTable.addView(howMuchTable);

            if (nextPageIfNeeded(currentPage, new View[]{howMuchTable}))
            {
                pages.add(currentPage);
                currentPage = createPage(context, false);

                quotationTable = (TableLayout) inflater.inflate(R.layout.pdf_quotation_table, null);
                currentPage.addView(quotationTable);

                if (!thereAreQuantities)
                {
                    // Remove the quantity and price columns
                    TableRow titleRow = (TableRow) quotationTable.findViewById(R.id.titleRow);
                    titleRow.removeView(quotationTable.findViewById(R.id.textViewQuantityTitle));
                    titleRow.removeView(quotationTable.findViewById(R.id.textViewAmountPerUnitTitle));
                }

                quotationTable.addView(howMuchTable);
            }
        }
        else
        {
            // The subtotal and tax rows share one layout, and the tax row gets its own title.
            TableRow rowSubTotal = (TableRow) inflater.inflate(R.layout.pdf_quotation_table_row_subtotal, null);

            TableRow rowTax = (TableRow) inflater.inflate(R.layout.pdf_quotation_table_row_subtotal, null);
            TextView textViewTaxTitle = (TextView) rowTax.findViewById(R.id.textViewTotalTitle);
            textViewTaxTitle.setText(R.string.quotation_tax);

            finalRow = (TableRow) inflater.inflate(R.layout.pdf_quotation_table_row_total, null);

            // With the two columns removed, each totals title spans 2 columns.
            if (!thereAreQuantities)
            {
                // Span the titles across the removed columns
                TextView tv;
                TableRow.LayoutParams params;

                tv = (TextView) rowSubTotal.findViewById(R.id.textViewTotalTitle);
                params = (TableRow.LayoutParams) tv.getLayoutParams();
                params.span = 2;
                tv.setLayoutParams(params);

                tv = (TextView) rowTax.findViewById(R.id.textViewTotalTitle);
                params = (TableRow.LayoutParams) tv.getLayoutParams();
                params.span = 2;
                tv.setLayoutParams(params);

                tv = (TextView) finalRow.findViewById(R.id.textViewTotalTitle);
                params = (TableRow.LayoutParams) tv.getLayoutParams();
                params.span = 2;
                tv.setLayoutParams(params);
            }

            TextView subTotalTextView =
                    (TextView) rowSubTotal.findViewById(R.id.textViewSubtotal);
            subTotalTextView.setText(currencyFormat.format(subtotal));

            TextView taxTextView = (TextView) rowTax.findViewById(R.id.textViewSubtotal);
            taxTextView.setText(currencyFormat.format(taxAmount));

            TextView totalTextView =
                    (TextView) finalRow.findViewById(R.id.textViewTotal);
            totalTextView.setText(currencyFormat.format(subtotal + taxAmount));

            // With a zero tax rate, only the blank row and a "no tax" total are added. The
            // subtotal and tax rows are built but not used.
            if (taxRate == 0)
            {
                TextView tv = (TextView) finalRow.findViewById(R.id.textViewTotalTitle);
                tv.setText(R.string.quotation_total_no_tax);

                quotationTable.addView(howMuchTable);
                quotationTable.addView(finalRow);

                // The blank row and total are checked and moved together, so they stay on the same
                // page.
                if (nextPageIfNeeded(currentPage, new View[]{howMuchTable, finalRow}))
                {
                    pages.add(currentPage);
                    currentPage = createPage(context, false);

                    quotationTable = (TableLayout) inflater.inflate(R.layout.pdf_quotation_table, null);
                    currentPage.addView(quotationTable);

                    if (!thereAreQuantities)
                    {
                        // Remove the quantity and price columns
                        TableRow titleRow = (TableRow) quotationTable.findViewById(R.id.titleRow);
                        titleRow.removeView(quotationTable.findViewById(R.id.textViewQuantityTitle));
                        titleRow.removeView(quotationTable.findViewById(R.id.textViewAmountPerUnitTitle));
                    }

                    quotationTable.addView(howMuchTable);
                    quotationTable.addView(finalRow);
                }
            }
            else
            {
                TextView tv = (TextView) finalRow.findViewById(R.id.textViewTotalTitle);
                tv.setText(R.string.quotation_total_with_tax);

                quotationTable.addView(howMuchTable);
                quotationTable.addView(rowSubTotal);
                quotationTable.addView(rowTax);
                quotationTable.addView(finalRow);

                // All four totals rows move as one block to a new page with its own table.
                if (nextPageIfNeeded(currentPage, new View[]{howMuchTable, rowSubTotal, rowTax, finalRow}))
                {
                    pages.add(currentPage);
                    currentPage = createPage(context, false);

                    quotationTable = (TableLayout) inflater.inflate(R.layout.pdf_quotation_table, null);
                    currentPage.addView(quotationTable);

                    if (!thereAreQuantities)
                    {
                        // Remove the quantity and price columns
                        TableRow titleRow = (TableRow) quotationTable.findViewById(R.id.titleRow);
                        titleRow.removeView(quotationTable.findViewById(R.id.textViewQuantityTitle));
                        titleRow.removeView(quotationTable.findViewById(R.id.textViewAmountPerUnitTitle));
                    }

                    quotationTable.addView(howMuchTable);
                    quotationTable.addView(rowSubTotal);
                    quotationTable.addView(rowTax);
                    quotationTable.addView(finalRow);
                }
            }
        }


        // One last row: Comments
        if (!TextUtils.isEmpty(document.comments))
        {
            View commentsView = inflater.inflate(R.layout.pdf_quotation_comments, null);

            TextView commentsTextView = (TextView) commentsView.findViewById(R.id.textViewComments);
            commentsTextView.setText(document.comments);

            currentPage.addView(commentsView);

            if (nextPageIfNeeded(currentPage, new View[]{commentsView}))
            {
                pages.add(currentPage);
                currentPage = createPage(context, false);

                currentPage.addView(commentsView);
            }
        }


        // Footer
        View footerView = inflater.inflate(R.layout.pdf_quotation_footer, null);

        TextView footerTextViewDate =
                (TextView) footerView.findViewById(R.id.textViewDate);
        // Both footer dates use the device locale's MEDIUM date format.
        footerTextViewDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(document.date.getTime()));

        TextView footerTextViewValidUntil =
                (TextView) footerView.findViewById(R.id.textViewValidUntil);
        footerTextViewValidUntil.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(document.expireDate.getTime()));

        TextView textViewMessage =
                (TextView) footerView.findViewById(R.id.textViewMessage);
        textViewMessage.setText(Prefs.getQuotationsFooterText(context));

        TextView textViewCredit =
                (TextView) footerView.findViewById(R.id.textViewCredit);
        textViewCredit.setText(Prefs.getQuotationCreditText(context));

        View creditImage = footerView.findViewById(R.id.credit);
        // INVISIBLE hides the credit image but keeps its space, so the footer layout does not
        // shift.
        creditImage.setVisibility(Prefs.getQuotationIncludeCredit(context) ? View.VISIBLE : View.INVISIBLE);

        ImageView ourLogoImageView =
                ((ImageView) footerView.findViewById(R.id.imageView3));
        ourLogoImageView.setImageResource(R.mipmap.ic_launcher);

        currentPage.addView(footerView);

        if (nextPageIfNeeded(currentPage, new View[]{footerView}))
        {
            pages.add(currentPage);
            currentPage = createPage(context, false);

            currentPage.addView(footerView);
        }

        // The last page is always added, even if only the footer is on it.
        pages.add(currentPage);

        // The file name is "Q-" plus the document number, e.g. number 42 gives "Q-42.pdf".
        return createPdf(context, pages, "Q-" + document.documentNumber + ".pdf");
    }
}
