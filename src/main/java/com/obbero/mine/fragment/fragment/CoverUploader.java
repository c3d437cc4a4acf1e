/*
 * Picks one image and, outside CreateCourseFragmentActivity, uploads it for a create page. A page
 * calls pick from a click and forwards its onActivityResult to onResult. onResult keeps only the
 * picker's own result and hands the first image's path to upload. upload posts it as JPEG with the
 * stored token and reports the returned url through Listener. Failures end in a toast and never
 * reach the listener.
 */
package com.obbero.mine.fragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obbero.core.Constant;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.fragment.ui.CreateCourseFragmentActivity;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The cover picture of the create pages. Inside CreateCourseFragmentActivity the host picks and
 * uploads it and hands the url to the page (tag "head" for the course, "fengmian" for the series);
 * in the other hosts the page picks the image itself and this uploads it to /file/upload.
 */
final class CoverUploader {

    /**
     * Request code that ties the picker started in pick to the result checked in onResult.
     */
    static final int REQUEST_COVER = 201;

    interface Listener {
        void onUploaded(String url);
    }

    private CoverUploader() {
    }

    static void pick(Fragment page, String tag) {
        // Sets the shared picker instance to a single image before either branch opens it, so the
        // host's picker gets the same settings.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setSelectLimit(1);
        Activity host = page.getActivity();
        if (host instanceof CreateCourseFragmentActivity) {
            ((CreateCourseFragmentActivity) host).setIsPic(tag);
            ((CreateCourseFragmentActivity) host).startIntent2();
        } else {
            page.startActivityForResult(new Intent(host, ImageGridActivity.class), REQUEST_COVER);
        }
    }

    /**
     * Uploads the picked image of a result from pick, if that is what it is.
     */
    @SuppressWarnings("unchecked")
    static void onResult(Activity activity, int requestCode, int resultCode, Intent data, Listener listener) {
        // Any other request, a cancelled pick or a missing intent is ignored, so a page can
        // forward every result here.
        if (requestCode != REQUEST_COVER || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images != null && !images.isEmpty()) {
            // Only the first image is used; with a select limit of one there is no other.
            upload(activity, images.get(0).path, listener);
        }
    }

    private static void upload(Activity activity, String path, final Listener listener) {
        // decodeFile gives null for a missing or unreadable file, which ends here with a toast.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes at quality 100 whatever the source format was, so the server always receives
        // JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", new PreferencesUtil(activity).gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", new ByteArrayInputStream(bytes), bytes.length, StringUtils2.createFileName());
        // 20000 goes to HttpUtils as its timeout setting, and the response is read as a string.
        new HttpUtils(20000).send(HttpRequest.HttpMethod.POST, Constant.Url.URL + "/file/upload", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUitl.showShort("更改图片失败，请重新尝试");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Expects a body shaped like {"data":{"url":...}}. A missing key or a non-JSON
                    // body throws and falls to the toast below, so the listener runs only with a
                    // parsed url.
                    listener.onUploaded(new JSONObject(responseInfo.result).getJSONObject("data").getString("url"));
                } catch (Exception e) {
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }
        });
    }
}
