// Stand-in for the NetEase IM UI kit (nim uikit): the base of its fragments; the app's chat room
// fragments use it as a plain support fragment.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public abstract class TFragment extends Fragment {
}
