/*
 * Injects its dependencies at the start of onCreateView, before any view exists, then getWares
 * requests the course's slides using the host activity's "courseId" extra and the stored "TOKEN"
 * preference. The response refills, in place, the list of addresses that the pager adapter reads,
 * and the counter and empty-state text are updated from it. The same list and the tapped index go
 * to the full-screen activity, and the position that comes back is applied to the pager.
 */
package com.alibaba.livecloud.yunxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.livecloud.R;
import com.alibaba.livecloud.demo.ImagePicePagerActivity;
import com.alibaba.livecloud.di.component.DaggerRecordFragmentComponent;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.core.AndroidApplication;
import com.obbero.core.bean.json.KejianJsonBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.Lazy;
import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * Courseware tab of a voice room: the course's slides (of the host's "courseId" extra) as pages
 * with an "n/total" counter; a tap opens them full-screen, and the page shown there last is shown
 * here on return.
 */
public class KejianFragment extends Fragment {
    /**
     * Request code that lets onActivityResult recognise the return from the full-screen pages.
     */
    private static final int ACTIVITY_FORRESULT = 1;

    /**
     * Set by the injector in onCreateView; get() builds the use case on first use and returns that
     * same instance afterwards.
     */
    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private final ArrayList<String> list = new ArrayList<>();
    private ViewPager vp_images;
    private TextView tv_read_process;
    private TextView tv_noware;
    private YuyinCoursewarePagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before getWares, which dereferences the injected lazy. The host's application
        // must be an AndroidApplication or this cast fails.
        DaggerRecordFragmentComponent.builder()
                .applicationComponent(((AndroidApplication) getActivity().getApplication()).getApplicationComponent())
                .repositoryModule(new RepositoryModule()).storeModule(new StoreModule())
                .build().inject(this);
        View v = inflater.inflate(R.layout.fragment_kejian, container, false);
        vp_images = (ViewPager) v.findViewById(R.id.vp_images);
        tv_read_process = (TextView) v.findViewById(R.id.tv_read_process);
        tv_noware = (TextView) v.findViewById(R.id.tv_noware);
        adapter = new YuyinCoursewarePagerAdapter(list, getContext());
        adapter.setWareListener(new YuyinCoursewarePagerAdapter.YuyinImgListener() {
            @Override
            public void imgClick(int position) {
                Intent intent = new Intent(getContext(), ImagePicePagerActivity.class);
                intent.putExtra("imagelist", list);
                intent.putExtra("position", position);
                // The result comes back through onActivityResult under ACTIVITY_FORRESULT.
                startActivityForResult(intent, ACTIVITY_FORRESULT);
            }
        });
        vp_images.setAdapter(adapter);
        vp_images.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 of 5 reads "1/5".
                tv_read_process.setText(position + 1 + "/" + list.size());
            }
        });
        getWares();
        return v;
    }

    private void getWares() {
        String courseId = getActivity().getIntent().getStringExtra("courseId");
        String token = new PreferencesUtil(getContext()).gPrefStringValue("TOKEN");
        courseWareByIdUserCaseLazy.get().fill(courseId, token).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Shows the empty-state text but leaves the list and counter as they were.
                tv_noware.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody body) {
                // Clearing first means a bad code, missing data or a parse error all end with an
                // empty list and the empty-state text.
                list.clear();
                try {
                    String json = body.string();
                    // Addresses are taken only when the response's "code" field equals this
                    // constant; any other code leaves the list empty.
                    if ("000000".equals(JSON.parseObject(json).getString("code"))) {
                        KejianJsonBean bean = JsonUtilChain.json2Bean(json, KejianJsonBean.class);
                        if (bean.data != null) {
                            for (int i = 0; i < bean.data.size(); i++) {
                                // Each entry's address becomes one page, in response order.
                                list.add(bean.data.get(i).address);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after a caught exception, so the pager always reflects the cleared or
                // refilled list.
                adapter.notifyDataSetChanged();
                tv_noware.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // Uses the pager's current item, e.g. item 0 with 8 slides shows "1/8"; an empty
                // list clears the counter.
                tv_read_process.setText(list.isEmpty() ? "" : vp_images.getCurrentItem() + 1 + "/" + list.size());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_FORRESULT && data != null) {
            // A missing "POSITION" extra falls back to the first page; a result without an intent
            // leaves the pager as it is.
            vp_images.setCurrentItem(data.getIntExtra("POSITION", 0));
        }
    }
}
