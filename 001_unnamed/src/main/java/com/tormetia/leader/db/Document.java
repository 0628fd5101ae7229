/*
 * Persists a document as one row in the documents table plus an ordered list of typed Item rows in
 * documents_items, linked by document_item_id. fromId and fromCursor read the header row, then run
 * a second query that loads the items in stored order. Each item is built as a QuotationItem,
 * PriceInfo or plain Item according to its type column. save inserts or updates the header. It
 * deletes and reinserts every item row only when the list changed through addItem, removeItem or
 * cloneDocument since the last successful save. calculateGrandTotal combines the first PriceInfo
 * with all QuotationItems to produce a currency-formatted total.
 */
package com.tormetia.leader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tormetia.leader.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "WeakerAccess", "WeakerAccess", "WeakerAccess", "WeakerAccess", "UnusedReturnValue", "WeakerAccess", "WeakerAccess", "WeakerAccess", "WeakerAccess", "WeakerAccess", "WeakerAccess", "WeakerAccess", "WeakerAccess"})
public class Document {
    public static final String DOCUMENT_TYPE_QUOTATION = "quotation";

    public static final String STATUS_DRAFT = "draft";
    public static final String STATUS_SIGNED = "signed";

    private static final String ITEM_PRICE_INFO = "price_info";
    private static final String ITEM_PRICE_LIST_ITEM = "price_list_item";

    public long customerId;
    public String documentNumber;
    public Date date;
    public Date expireDate;
    public String status = STATUS_DRAFT;
    public String to;
    public String title;
    public String comments;
    public String content;
    // Zero or negative means no row yet. SQLiteDatabase.insert returns -1 on failure, which keeps
    // isNew true.
    private long id = 0;
    private String documentType;
    private ArrayList<Item> items = new ArrayList<>();
    // Only list edits and cloneDocument set this flag. Changing fields of an Item already in the
    // list does not, so save will not rewrite items for that alone.
    private boolean itemsDirty = false;

    public Document(String documentType) {
        this.documentType = documentType;
    }

    // With id reset, the next save inserts a new row. Items are marked dirty so they are written
    // under the new id; an empty list needs no rows.
    public void cloneDocument() {
        id = 0;
        itemsDirty = !items.isEmpty();
    }

    public boolean isNew() {
        return id <= 0;
    }

    public long getId() {
        return id;
    }

    public void removeItem(Item item) {
        items.remove(item);
        itemsDirty = true;
    }

    public void addItem(Item item) {
        items.add(item);
        itemsDirty = true;
    }

    @SuppressWarnings({"unchecked", "unchecked"})
    public final <T extends Item> T getItem(Class<T> type) {
        for (Item item : items) {
            if (item.getClass() == type)
                return (T) item;
        }

        return null;
    }

    @SuppressWarnings({"unchecked", "unchecked"})
    public final <T extends Item> ArrayList<T> getItems(Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        for (Item item : items) {
            if (item.getClass() == type)
                list.add((T) item);
        }

        return list;
    }

    // The cursor must already sit on a documents row. It is read but neither advanced nor closed
    // here.
    public static Document fromCursor(Context context, Cursor cursor) {
        Document document = new Document(cursor.getString(cursor.getColumnIndex("document_type")));
        document.id = cursor.getLong(cursor.getColumnIndex("_id"));
        document.customerId = cursor.getLong(cursor.getColumnIndex("document_customer_id"));
        document.documentNumber = cursor.getString(cursor.getColumnIndex("document_number"));
        document.date = new Date(cursor.getLong(cursor.getColumnIndex("document_date")));
        document.expireDate = new Date(cursor.getLong(cursor.getColumnIndex("document_expire_date")));
        document.status = cursor.getString(cursor.getColumnIndex("document_status"));
        document.to = cursor.getString(cursor.getColumnIndex("document_to"));
        document.title = cursor.getString(cursor.getColumnIndex("document_title"));
        document.content = cursor.getString(cursor.getColumnIndex("document_content"));
        document.comments = cursor.getString(cursor.getColumnIndex("document_comments"));

        // load items
        cursor = DbHelper.getInstance(context).getReadableDatabase().rawQuery("SELECT * FROM documents_items WHERE document_item_id = ? ORDER BY document_item_order ASC", new String[]{String.valueOf(document.id)});
        while (cursor.moveToNext()) {
            Item item;
            String itemType = cursor.getString(cursor.getColumnIndex("document_item_type"));
            // A null item type would make this switch throw NullPointerException.
            switch (itemType) {
                case ITEM_PRICE_LIST_ITEM:
                    item = new QuotationItem();
                    break;
                case ITEM_PRICE_INFO:
                    item = new PriceInfo();
                    break;
                default:
                    // Unknown types are kept as plain Items with their type string, so save writes
                    // them back unchanged.
                    item = new Item();
                    break;
            }

            item.type = itemType;
            item.data1 = cursor.getString(cursor.getColumnIndex("document_item_data1"));
            item.data2 = cursor.getString(cursor.getColumnIndex("document_item_data2"));
            item.data3 = cursor.getString(cursor.getColumnIndex("document_item_data3"));
            item.data4 = cursor.getString(cursor.getColumnIndex("document_item_data4"));
            item.data5 = cursor.getString(cursor.getColumnIndex("document_item_data5"));
            item.data6 = cursor.getString(cursor.getColumnIndex("document_item_data6"));
            item.data7 = cursor.getString(cursor.getColumnIndex("document_item_data7"));
            item.data8 = cursor.getString(cursor.getColumnIndex("document_item_data8"));
            document.items.add(item);
        }
        cursor.close();

        return document;
    }

    public static Document fromId(Context context, long id) {
        Cursor cursor = DbHelper.getInstance(context).getReadableDatabase().rawQuery("SELECT * FROM documents WHERE _id = " + id, null);
        // Returns null when no row has this id.
        Document document = cursor.moveToFirst() ? fromCursor(context, cursor) : null;
        cursor.close();
        return document;
    }

    public static ArrayList<Document> getCustomerDocuments(Context context, long customerId) {
        Cursor cursor = DbHelper.getInstance(context).getReadableDatabase().rawQuery("SELECT * FROM documents WHERE document_customer_id = ? ORDER BY document_date DESC", new String[]{String.valueOf(customerId)});
        ArrayList<Document> documentsList = new ArrayList<>(cursor.getCount());
        // Each document runs its own items query, so n documents cost n + 1 queries.
        while (cursor.moveToNext())
            documentsList.add(Document.fromCursor(context, cursor));
        cursor.close();

        return documentsList;
    }

    // Builds only the SQL text, in a one-element array. A customerId of 0 or less lists all
    // documents, newest first.
    public static String[] getSelectQuery(long customerId) {
        String query = "SELECT * FROM documents";
        if (customerId > 0)
            query += " WHERE document_customer_id=" + customerId;

        query += " ORDER BY document_date DESC";
        return new String[]{query};
    }

    public void save(Context context) {
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        // Non-positive customer ids are stored as NULL.
        values.put("document_customer_id", customerId > 0 ? customerId : null);
        values.put("document_type", documentType);
        values.put("document_number", documentNumber);
        // date and expireDate must be set before saving, or getTime throws NullPointerException.
        values.put("document_date", date.getTime());
        values.put("document_expire_date", expireDate.getTime());
        values.put("document_status", status);
        values.put("document_to", to);
        values.put("document_title", this.title);
        values.put("document_content", content);
        values.put("document_comments", comments);

        if (isNew())
            id = db.insert("documents", null, values);
        else
            db.update("documents", values, "_id = " + id, null);

        // Rewrite the items
        if (itemsDirty && id > 0) {
            db.delete("documents_items", "document_item_id=?", new String[]{String.valueOf(id)});

            int order = 0;
            for (Item item : items) {
                values.clear();
                values.put("document_item_id", id);
                values.put("document_item_type", item.type);
                // The order column restarts on every rewrite, so three items get 0, 1 and 2.
                values.put("document_item_order", order++);
                values.put("document_item_data1", item.data1);
                values.put("document_item_data2", item.data2);
                values.put("document_item_data3", item.data3);
                values.put("document_item_data4", item.data4);
                values.put("document_item_data5", item.data5);
                values.put("document_item_data6", item.data6);
                values.put("document_item_data7", item.data7);
                values.put("document_item_data8", item.data8);
                db.insert("documents_items", null, values);
            }
        }

        // After a failed insert (id -1) the flag stays set, so a later save writes the items
        // again.
        if (id > 0)
            itemsDirty = false;
    }

    public static void delete(Context context, Set<Long> documentIds) {
        if (documentIds == null || documentIds.isEmpty())
            return;

        StringBuilder ids = new StringBuilder();
        for (Long id : documentIds)
            ids.append(id + ",");

        // The loop leaves a trailing comma, which is removed here; the ids {3, 7} give "IN (3,7)"
        // in the set's iteration order.
        ids.deleteCharAt(ids.length() - 1);

        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        db.execSQL("DELETE FROM documents WHERE _id IN (" + ids.toString() + ")");
    }

    // With a 20 percent tax rate and tax-inclusive prices, an item with quantity 2 at 60 gives 120
    // / 1.2 = 100 net and a total of 120. With exclusive prices the same item gives 120 net and
    // 144 total. Without a PriceInfo the result is 0 in the default locale's currency.
    public String calculateGrandTotal() {
        NumberFormat nf = NumberFormat.getCurrencyInstance();

        double netValue = 0;
        double taxRate = 0;
        PriceInfo priceInfo = getItem(PriceInfo.class);
        if (priceInfo != null) {
            nf.setCurrency(priceInfo.getCurrency());
            taxRate = priceInfo.getTaxRate();

            boolean pricesIncludeTax = priceInfo.getPricesIncludeTax();
            for (QuotationItem item : getItems(QuotationItem.class)) {
                if (!item.getIsPriceEmpty()) {
                    double quantity = item.getQuantity();
                    double price = item.getPrice();
                    // A zero quantity counts as one unit.
                    if (quantity == 0)
                        quantity = 1;

                    // Calculate the price without tax ..
                    price = price * quantity;
                    if (taxRate > 0 && pricesIncludeTax)
                        price /= (100 + taxRate) / 100;

                    netValue += price;
                }
            }
        }

        // Tax is applied once to the summed net value and then formatted in the PriceInfo
        // currency.
        return nf.format(netValue + netValue * taxRate / 100);
    }

    // Generic item row. Subclasses give the eight data columns their meaning, and type decides
    // which subclass fromCursor builds on load.
    public static class Item {
        public String type;
        public String data1;
        public String data2;
        public String data3;
        public String data4;
        public String data5;
        public String data6;
        public String data7;
        public String data8;
    }

    public static class QuotationItem extends Item {
        public QuotationItem() {
            type = ITEM_PRICE_LIST_ITEM;
        }

        // data1: order
        // data2: description
        // data3: quantity
        // data4: price

        public int getOrder() {
            return Utils.parseInt(data1);
        }

        public void setOrder(int order) {
            data1 = String.valueOf(order);
        }

        public String getDescription() {
            return data2;
        }

        public void setDescription(String description) {
            data2 = description;
        }

        public double getQuantity() {
            return Utils.parseDouble(data3);
        }

        public void setQuantity(double quantity) {
            data3 = String.valueOf(quantity);
        }

        public double getPrice() {
            return Utils.parseDouble(data4);
        }

        public void setPrice(double price) {
            data4 = String.valueOf(price);
        }

        public boolean getIsPriceEmpty() {
            // A null price marks an item without a price, and calculateGrandTotal skips such
            // items; "0" counts as a real price.
            return data4 == null;
        }

        public void setIsPriceEmpty(boolean empty) {
            // Clearing the empty flag keeps any existing price, or sets "0" when there was none.
            data4 = empty ? null : data4 == null ? "0" : data4;
        }
    }

    public static class PriceInfo extends Item {
        public PriceInfo() {
            type = ITEM_PRICE_INFO;
        }

        // data1: currency
        // data2: taxRate
        // data3: pricesIncludeTax [0/1]
        // data4: includeTotal [0/1]

        public Currency getCurrency() {
            // Currency.getInstance throws on a null or unsupported currency code.
            return Currency.getInstance(data1);
        }

        public void setCurrency(Currency currency) {
            data1 = currency.getCurrencyCode();
        }

        public double getTaxRate() {
            return Utils.parseDouble(data2);
        }

        public void setTaxRate(double taxRate) {
            data2 = String.valueOf(taxRate);
        }

        public boolean getPricesIncludeTax() {
            // Stored as "1" or "0"; any nonzero parsed value counts as true.
            return Utils.parseInt(data3) != 0;
        }

        public void setPricesIncludeTax(boolean includeTax) {
            data3 = includeTax ? "1" : "0";
        }

        public boolean getIncludeTotal() {
            return Utils.parseInt(data4) != 0;
        }

        public void setIncludeTotal(boolean includeTotal) {
            data4 = includeTotal ? "1" : "0";
        }
    }
}
