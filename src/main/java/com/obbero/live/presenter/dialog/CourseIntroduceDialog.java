/*
 * Adds an image box to the shared single-text editor and keeps it in step with the screen's own
 * image list. The images passed in are drawn once in onCreate, a delete removes the box entry and
 * then reports its position, and new images arrive one at a time through setImagesList. The
 * position in deleteImage is the box's index at the moment of the click, so the listener must drop
 * that same index from its list to keep the two aligned.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obbero.core.bean.CourseImage;
import com.obbero.live.R;
import com.obbero.live.utils.widget.ZzImageBox;

import java.util.List;

/**
 * Edits a course's intro text and its intro images. Deleting an image or asking to add one goes
 * to the listener (adding closes the dialog for the picker; the screen reopens it and hands the
 * new image to setImagesList); confirming hands the text to the listener and closes.
 */
public class CourseIntroduceDialog extends EditTextDialog {
    /**
     * Held by reference as passed in and read only in onCreate to draw the first images.
     */
    private final List<CourseImage> images;
    private DeleteCourseImageListener listener;
    private ZzImageBox zz_images;

    public CourseIntroduceDialog(Context context, List<CourseImage> images, String remark) {
        super(context, "课程介绍", "请输入课程介绍", remark);
        this.images = images;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zz_images = (ZzImageBox) findViewById(R.id.zz_images);
        zz_images.setVisibility(View.VISIBLE);
        // A null list simply leaves the box empty.
        if (images != null) {
            for (CourseImage image : images) {
                zz_images.addImage(image.getAddress());
            }
        }
        zz_images.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String imageUrl, ImageView imageView) {
            }

            @Override
            public void onDeleteClick(int position, String imageUrl) {
                // Removed before the listener runs, so the box already shows the shorter list when
                // deleteImage is called.
                zz_images.removeImage(position);
                if (listener != null) {
                    listener.deleteImage(position);
                }
            }

            @Override
            public void onAddClick() {
                dismiss();
                if (listener != null) {
                    listener.addCourse();
                }
            }
        });
    }

    public void setListener(DeleteCourseImageListener listener) {
        this.listener = listener;
    }

    /**
     * Needs onCreate to have run, because zz_images is found there; before the dialog is first
     * shown it is still null.
     */
    public void setImagesList(CourseImage image) {
        zz_images.addImage(image.getAddress());
    }

    @Override
    protected void onConfirm(String text) {
        if (listener != null) {
            listener.confirm(text);
        }
        dismiss();
    }

    public interface DeleteCourseImageListener {
        void deleteImage(int position);

        void confirm(String s);

        void addCourse();
    }
}
