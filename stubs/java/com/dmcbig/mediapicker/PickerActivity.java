// Stand-in for dmcbig's MediaPicker (com.dmcbig.mediapicker), which no registry serves:
// lists the device's images and videos (MediaStore); taps pick and unpick them, and the button hands the
// picks back (d): result DEFAULT_CODE with the list under "select_result".
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dmcbig.mediapicker.entity.Media;

import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    public static final int DEFAULT_CODE = 19901026;

    private final List<Media> media = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No extras are read from the launching intent, so every image and video is listed and any
        // number may be picked, unlike MediaPicker, which takes a select mode and a maximum count
        // from the intent.
        List<String> names = new ArrayList<>();
        Uri files = MediaStore.Files.getContentUri("external");
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE};
        String where = MediaStore.Files.FileColumns.MEDIA_TYPE + " = ? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + " = ?";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor cursor = getContentResolver().query(files, columns, where, args, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Media item = new Media(cursor.getString(1), cursor.getInt(2), cursor.getLong(0));
                media.add(item);
                names.add(item.b);
            }
        } catch (SecurityException e) {
            // No permission to read the media: the list stays empty.
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            ArrayList<Media> picked = new ArrayList<>();
            for (int i = 0; i < media.size(); i++) {
                if (list.isItemChecked(i)) {
                    picked.add(media.get(i));
                }
            }
            d(picked);
        });
        root.addView(done);
        setContentView(root);
    }

    /** Hands the picks back and closes. */
    @SuppressWarnings("unchecked")
    public void d(ArrayList<?> picked) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select_result", (ArrayList) picked);
        setResult(DEFAULT_CODE, intent);
        finish();
    }
}
