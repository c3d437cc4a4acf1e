/*
 * Shows a full-screen popup with a customer-service image loaded from the server, and saves that
 * image to a file when it is long-pressed. createExitPop must be called first: it inflates the
 * layout, shows the popup over the parent view, then finds the image view, starts the image load
 * and attaches the long-press listener. Each call builds a new popup, and only the latest is kept
 * in exitPop.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obbero.core.Constant;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;

import java.io.File;

/**
 * 联系客户二维码弹窗
 */
public class ContactServicePop implements View.OnLongClickListener {
    private Context context;
    private View parentView;

    private PopupWindow exitPop;
    private View exitPop_view;

    private ImageView iv_service_code;

    public ContactServicePop(Context context, View parent) {
        this.context = context;
        this.parentView = parent;
    }

    public PopupWindow createExitPop() {
        exitPop_view = View.inflate(context, R.layout.pop_service, null);

        // Full-screen and focusable; the ColorDrawable(0) background is fully transparent, so only
        // the inflated layout is visible.
        exitPop = new PopupWindow(exitPop_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        exitPop.setBackgroundDrawable(new ColorDrawable(0));

        // The popup is shown before views are looked up, which works because exitPop_view is
        // already inflated at this point.
        exitPop.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        findViews();
        setListener();
        return exitPop;
    }

    private void setListener() {
        iv_service_code.setOnLongClickListener(this);
    }

    private void findViews() {
        RelativeLayout rl_service_codepop = (RelativeLayout) exitPop_view.findViewById(R.id.rl_service_codepop);
        UiUtils.PopView(rl_service_codepop);
        iv_service_code = (ImageView) exitPop_view.findViewById(R.id.iv_service_code);
        // The image address is the shared base URL with a fixed resource path appended.
        String url = Constant.Url.URL + "/web/res/image/custom_service.jpg";
        ImageLoaderUtils.display(context, iv_service_code, url);

        // Turns on the drawing cache so that onLongClick can read the bitmap currently on screen.
        iv_service_code.setDrawingCacheEnabled(true);
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.iv_service_code) {
            File file = new File(FileUtils.SDPATH+".JPEG");
            Bitmap bitmap = iv_service_code.getDrawingCache();
            FileUtils.BitmapToFile(context,bitmap,file);
        }
        return false;
    }
}
