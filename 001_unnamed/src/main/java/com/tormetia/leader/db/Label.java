package com.tormetia.leader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the labels table: a name drawn in its foreground color on its background color, in
 * labels_display_order. Two labels are equal when they have the same saved id; unsaved labels
 * (id 0) are equal only to themselves.
 */
public class Label {
    private long id;
    private int displayOrder;
    public String name;
    public int color_bg;
    public int color_fg;

    public Label(String name, int colorBg, int colorFg) {
        this.name = name;
        this.color_bg = colorBg;
        this.color_fg = colorFg;
    }

    public long getId() {
        return id;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Reads the row at the cursor. A join that aliases the label's id as x_label_id is read by
     * that alias.
     */
    public static Label fromCursor(Cursor cursor) {
        Label label = new Label(
                cursor.getString(cursor.getColumnIndex("labels_name")),
                cursor.getInt(cursor.getColumnIndex("labels_color_bg")),
                cursor.getInt(cursor.getColumnIndex("labels_color_fg")));
        int idIndex = cursor.getColumnIndex("x_label_id");
        label.id = cursor.getLong(idIndex >= 0 ? idIndex : cursor.getColumnIndex("_id"));
        label.displayOrder = cursor.getInt(cursor.getColumnIndex("labels_display_order"));
        return label;
    }

    /**
     * The label with this id, or null when there is none.
     */
    public static Label fromId(Context context, long id) {
        Cursor cursor = DbHelper.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT * FROM labels WHERE _id=?", new String[] { String.valueOf(id) });
        Label label = cursor.moveToFirst() ? fromCursor(cursor) : null;
        cursor.close();
        return label;
    }

    /**
     * All labels in display order.
     */
    public static List<Label> getLabels(Context context) {
        Cursor cursor = DbHelper.getInstance(context).getReadableDatabase().rawQuery(getSelectQuery()[0], null);
        List<Label> labels = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            labels.add(fromCursor(cursor));
        }
        cursor.close();
        return labels;
    }

    /**
     * The query of all labels in display order, in the form that BaseCursorListFragment takes:
     * the SQL, then its arguments (none).
     */
    public static String[] getSelectQuery() {
        return new String[] { "SELECT * FROM labels ORDER BY labels_display_order" };
    }

    /**
     * Saves a new label after the last one in display order and takes its new id.
     */
    public void insert(Context context) {
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT MAX(labels_display_order) FROM labels", null);
        displayOrder = (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getInt(0) + 1 : 0;
        cursor.close();

        ContentValues values = toContentValues();
        values.put("labels_display_order", displayOrder);
        id = db.insert("labels", null, values);
    }

    public void update(Context context) {
        DbHelper.getInstance(context).getWritableDatabase().update("labels", toContentValues(),
                "_id=?", new String[] { String.valueOf(id) });
    }

    /**
     * Deletes the label; its links to customers go with it (ON DELETE CASCADE).
     */
    public static void delete(Context context, long id) {
        DbHelper.getInstance(context).getWritableDatabase().delete("labels",
                "_id=?", new String[] { String.valueOf(id) });
    }

    /**
     * Moves the label at display order fromOrder to toOrder; the labels between shift by one
     * toward the gap.
     */
    public static void move(Context context, int fromOrder, int toOrder) {
        if (fromOrder == toOrder)
            return;
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT _id FROM labels WHERE labels_display_order=?",
                    new String[] { String.valueOf(fromOrder) });
            long movedId = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            cursor.close();
            if (fromOrder < toOrder) {
                db.execSQL("UPDATE labels SET labels_display_order = labels_display_order - 1 WHERE labels_display_order > ? AND labels_display_order <= ?",
                        new Object[] { fromOrder, toOrder });
            } else {
                db.execSQL("UPDATE labels SET labels_display_order = labels_display_order + 1 WHERE labels_display_order >= ? AND labels_display_order < ?",
                        new Object[] { toOrder, fromOrder });
            }
            ContentValues values = new ContentValues();
            values.put("labels_display_order", toOrder);
            db.update("labels", values, "_id=?", new String[] { String.valueOf(movedId) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Shows the label as a rounded tag: its name in its colors, smaller in lists.
     */
    public void configureTextView(TextView textView, boolean small) {
        float density = textView.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color_bg);
        background.setCornerRadius(4 * density);
        textView.setBackground(background);
        textView.setText(name);
        textView.setTextColor(color_fg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, small ? 11 : 14);
        textView.setSingleLine(true);
        int horizontal = (int) ((small ? 4 : 8) * density);
        int vertical = (int) ((small ? 1 : 2) * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
    }

    private ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("labels_name", name);
        values.put("labels_color_bg", color_bg);
        values.put("labels_color_fg", color_fg);
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Label))
            return false;
        Label other = (Label) o;
        return id != 0 && id == other.id;
    }

    @Override
    public int hashCode() {
        return id != 0 ? Long.hashCode(id) : System.identityHashCode(this);
    }
}
