// Stand-in for the image picker library's grid screen (com.lzy.imagepicker.ui): shows the device's
// pictures (MediaStore) newest first in a grid. With ImagePicker in single mode a tap picks that
// picture; in multi mode taps mark up to the limit and "完成" picks the marked ones. With the extra
// "TAKE" true it opens the camera instead and picks the photo taken. The picked pictures (cropped
// when ImagePicker says so) come back with ImagePicker.RESULT_CODE_ITEMS and an ArrayList<ImageItem>
// under ImagePicker.EXTRA_RESULT_ITEMS; leaving without a pick gives RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.obbero.core.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSIONS = 2;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> paths = new ArrayList<>();
    private final Cells cells = new Cells();
    private GridView grid;
    private Button done;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_grid);
        grid = (GridView) findViewById(R.id.imagepicker_grid);
        done = (Button) findViewById(R.id.imagepicker_done);
        findViewById(R.id.imagepicker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnImages(picker.getSelectedImages());
            }
        });
        grid.setAdapter(cells);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tap(paths.get(position));
            }
        });
        refreshDone();
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            if (!taking()) load();
            return;
        }
        String[] needed = taking()
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : needed) {
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(needed, REQUEST_PERMISSIONS);
                return;
            }
        }
        start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is ignored here, so start() runs after a denial too, which then gives an
        // empty grid or a failed camera start; the library checks the grant and shows a message.
        start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    private boolean taking() {
        return getIntent().getBooleanExtra("TAKE", false);
    }

    private void start() {
        if (!taking()) {
            load();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (photoUri == null) throw new IllegalStateException("no media storage");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), REQUEST_CAMERA);
        } catch (RuntimeException e) {
            // No camera app, no permission or no storage: there is nothing to pick from.
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || photoUri == null) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            try (Cursor cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
            }
        }
        if (path == null) {
            getContentResolver().delete(photoUri, null, null);
            finish();
            return;
        }
        ArrayList<ImageItem> photo = new ArrayList<>();
        photo.add(item(path));
        returnImages(photo);
    }

    /** Lists the device's pictures; without the permission to read them the grid stays empty. */
    private void load() {
        // All pictures go in one list here, with no folder chooser as in the library's grid.
        paths.clear();
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) paths.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            paths.clear();
        }
        findViewById(R.id.imagepicker_empty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        cells.notifyDataSetChanged();
    }

    private void tap(String path) {
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item(path));
            returnImages(one);
            return;
        }
        // In multi mode a tap marks or unmarks the picture here; the library's grid opens its
        // preview on a tap and marks pictures through each cell's check box.
        ArrayList<ImageItem> selected = picker.getSelectedImages();
        int at = indexOf(selected, path);
        if (at >= 0) {
            selected.remove(at);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getTipLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item(path));
        }
        cells.notifyDataSetChanged();
        refreshDone();
    }

    private void refreshDone() {
        int count = picker.getSelectedImages().size();
        done.setVisibility(picker.isMultiMode() && !taking() ? View.VISIBLE : View.GONE);
        done.setText("完成(" + count + "/" + picker.getSelectLimit() + ")");
        done.setEnabled(count > 0);
        done.setAlpha(count > 0 ? 1f : 0.4f);
    }

    private void returnImages(List<ImageItem> chosen) {
        ArrayList<ImageItem> result = new ArrayList<>();
        for (ImageItem image : chosen) {
            result.add(item(picker.cropIfAsked(this, image.path)));
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    private static int indexOf(List<ImageItem> items, String path) {
        for (int i = 0; i < items.size(); i++) {
            if (path.equals(items.get(i).path)) return i;
        }
        return -1;
    }

    private class Cells extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A marked cell gets a red frame here instead of the library's check box.
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grid.getWidth() / 3));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            boolean marked = indexOf(picker.getSelectedImages(), paths.get(position)) >= 0;
            int frame = marked ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
            cell.setPadding(frame, frame, frame, frame);
            cell.setBackgroundColor(marked ? 0xFFE53935 : 0xFF444444);
            Glide.with(ImageGridActivity.this).load(new File(paths.get(position))).apply(RequestOptions.centerCropTransform()).into(cell);
            return cell;
        }
    }
}
