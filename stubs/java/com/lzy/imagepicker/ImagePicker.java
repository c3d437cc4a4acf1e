// Stand-in for the image picker library's settings (com.lzy.imagepicker): the one ImagePicker that
// ImageGridActivity follows (one image or several, how many, whether and to what size to crop) and
// the images picked so far, with the result code and extra names the callers read.
package com.lzy.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePicker {
    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of the picker's preview screen, which this stand-in does not have. */
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static ImagePicker instance;

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop;
    private int outPutX;
    private int outPutY;
    private int focusWidth;
    private int focusHeight;
    private boolean showTips;
    private int numberOfTips;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** With tips on, the warning about too many images names numberOfTips instead of the limit. */
    public void setIsshowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setNumberofTips(int numberOfTips) {
        this.numberOfTips = numberOfTips;
    }

    /** Forgets the images picked so far. */
    public void clear() {
        selectedImages.clear();
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** The number the warning about picking too many images names. */
    public int getTipLimit() {
        return showTips ? numberOfTips : selectLimit;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    /**
     * With crop on, cuts the middle of the picture to the shape of the focus frame, scales it to
     * the output size and saves it as a JPEG in the app's cache, returning that file's path.
     * Otherwise, or when the picture cannot be read, returns the path given.
     */
    public String cropIfAsked(Context context, String path) {
        // No crop screen is shown here: the middle is always cut, and in multi mode too. The
        // library crops only a single pick, on a screen where the user places the picture under
        // the frame.
        if (!crop || focusWidth <= 0 || focusHeight <= 0 || outPutX <= 0 || outPutY <= 0) return path;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= outPutX && bounds.outHeight / (options.inSampleSize * 2) >= outPutY) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) return path;
        float shape = focusWidth / (float) focusHeight;
        int width = Math.min(source.getWidth(), Math.round(source.getHeight() * shape));
        int height = Math.min(source.getHeight(), Math.round(width / shape));
        Bitmap middle = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap output = Bitmap.createScaledBitmap(middle, outPutX, outPutY, true);
        File file = new File(context.getCacheDir(), "imagepicker_crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
