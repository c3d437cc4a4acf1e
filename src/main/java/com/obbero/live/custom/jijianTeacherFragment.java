/*
 * Only inflates its layout and returns it.
 */
package com.obbero.live.custom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.livecloud.R;

/**
 * The teacher page of the voice lecture's lower pager: the teacher layout, which its host fills.
 */
public class jijianTeacherFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the FragmentManager adds the returned view to the container itself;
        // attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_jijian_teacher, container, false);
    }
}
