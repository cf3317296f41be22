/*
 * Text watcher bound to one cart row: after each edit it stores the full text in the adapter's
 * message map, keyed by the store id of the row at the position fixed at construction.
 */
package app.adapter2;

import android.text.Editable;
import android.text.TextWatcher;


import java.util.Map;

public final class GestureItemTouchListener implements TextWatcher {
    public final int position;
    public final StoreCartAdapter adapter;
        public GestureItemTouchListener(StoreCartAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
            }

        @Override
        public void afterTextChanged(Editable s) {
            // A null edit is skipped, and a later edit for the same store replaces the earlier
            // entry, since the map is keyed by store id.
            if (s != null) {
                Map messageMap = adapter.getMapMessage();
                messageMap.put(adapter.getData().get(position).getStore_id(), s.toString());
                }
            }

        /**
         * Only the finished text is stored, so this callback and the next one do nothing.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Empty Block
            }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty Block
            }
        }
