// Stand-in for the image picker library's picked image (com.lzy.imagepicker.bean): handed back in
// the result Intent as an ArrayList under ImagePicker.EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Only the path is kept here; the library's item also holds the name, size, width, height, mime
 * type and time added.
 */
public class ImageItem implements Serializable {
    /** The picture's file on the device (a cropped copy when the picker was told to crop). */
    public String path;
}
