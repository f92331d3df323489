// Stand-in for the image-selector fork's picker screen (the fork is not published). Lists the
// device's pictures (MediaStore) in code-built rows; single mode returns the tapped one, multi
// mode returns the ticked ones on "完成". Result: ArrayList<String> extra "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean single = getIntent().getIntExtra("select_count_mode", 1) == 0;
        boolean showGif = getIntent().getBooleanExtra("show_gif", false);
        final ArrayList<String> paths = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (showGif || !"image/gif".equals(c.getString(1))) paths.add(c.getString(0));
            }
        } catch (RuntimeException ignored) {
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (int i = 0; i < paths.size(); i++) list.setItemChecked(i, selected.contains(paths.get(i)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            if (single) {
                selected.clear();
                selected.add(path);
                finishWithResult();
            } else if (!selected.remove(path)) {
                selected.add(path);
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        done.setOnClickListener(v -> finishWithResult());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void finishWithResult() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        }
        finish();
    }
}
