/*
 * Filter that runs search suggestion queries for a SuggestionsAdapter. performFiltering, which the
 * Filter framework runs on its worker thread, asks the adapter for a Cursor and packs it into
 * FilterResults. publishResults then swaps that cursor into the adapter only if it is non-null and
 * differs from the current one. owner must be set, and must be a SuggestionsAdapter, before
 * filtering starts.
 */
package app.push.service;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public final class CursorFilter extends Filter {
    public BaseCursorAdapter owner;

    @Override    // android.widget.Filter
    public final CharSequence convertResultToString(Object v) {
        Cursor cursor = (Cursor)v;
        return ((SuggestionsAdapter)this.owner).convertToString(cursor);
    }

    @Override    // android.widget.Filter
    public final FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor = null;
        SuggestionsAdapter adapter = (SuggestionsAdapter)this.owner;
        String name = charSequence == null ? "" : charSequence.toString();
        View searchView = (View)adapter.l;
        // No query runs unless that view and its window are both visible (0 is View.VISIBLE);
        // otherwise the result is empty.
        if(searchView.getVisibility() == 0 && searchView.getWindowVisibility() == 0) {
            Cursor c = null;
            try {
                c = adapter.g(adapter.m, name);
                if(c != null) {
                    // Calling getCount here makes the cursor work out its row count on the worker
                    // thread rather than later on the UI thread.
                    c.getCount();
                    cursor = c;
                }
            }
            catch(RuntimeException ignored) {
                cursor = null;
            }
        }

        FilterResults results = new FilterResults();
        // An invisible view, a null cursor and a failed query all end here with count 0 and null
        // values.
        if(cursor == null) {
            results.count = 0;
            results.values = null;
            return results;
        }

        results.count = cursor.getCount();
        results.values = cursor;
        return results;
    }

    @Override    // android.widget.Filter
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        BaseCursorAdapter adapter = this.owner;
        Cursor currentCursor = adapter.cursor;
        Object obj = filterResults.values;
        // Null values keep the current cursor, so an empty or failed search leaves the previous
        // suggestions in place. The same cursor is never set twice.
        if(obj != null && obj != currentCursor) {
            ((SuggestionsAdapter)adapter).changeCursor(((Cursor)obj));
        }
    }
}
