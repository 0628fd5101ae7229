package com.tormetia.leader.db;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads the rows of an SQL query on the app's database in the background. The cursor is kept
 * until a new one replaces it or the loader is reset.
 */
public class DbCursorLoader extends AsyncTaskLoader<Cursor> {
    private final String mSql;
    private final String[] mSelectionArgs;
    private Cursor mCursor;

    public DbCursorLoader(Context context, String sql, String[] selectionArgs) {
        super(context);
        mSql = sql;
        mSelectionArgs = selectionArgs;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = DbHelper.getInstance(getContext()).getReadableDatabase().rawQuery(mSql, mSelectionArgs);
        // Fills the cursor window here, off the main thread.
        cursor.getCount();
        return cursor;
    }

    @Override
    public void deliverResult(Cursor cursor) {
        if (isReset()) {
            if (cursor != null)
                cursor.close();
            return;
        }
        Cursor oldCursor = mCursor;
        mCursor = cursor;
        if (isStarted())
            super.deliverResult(cursor);
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed())
            oldCursor.close();
    }

    @Override
    protected void onStartLoading() {
        if (mCursor != null)
            deliverResult(mCursor);
        if (takeContentChanged() || mCursor == null)
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor cursor) {
        if (cursor != null && !cursor.isClosed())
            cursor.close();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (mCursor != null && !mCursor.isClosed())
            mCursor.close();
        mCursor = null;
    }
}
