/*
 * TFragment whose back-press and close-edit hooks are empty and whose share-state hook only logs
 * its flag; isEdit starts true.
 */
package com.alibaba.livecloud.yunxin;

import android.util.Log;

import com.netease.nim.uikit.common.fragment.TFragment;

public class YunxinLandFragment extends TFragment {
    public boolean isEdit = true;

    public void onBackPressed() {

    }

    public void changeShareState(boolean isShare) {
        Log.e("chageShareState", "" + isShare);
    }

    public void closeEditModel() {

    }
}
