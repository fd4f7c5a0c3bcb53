package com.jalrevo.baidualliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.BaseAdConstant;
import com.jalrevo.R;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.baidualliance.adapters.BaiIUnionAdapter;
import com.jalrevo.baidualliance.beans.BaiDuUnionBean;
import com.jalrevo.baidualliance.widget.BaiDuUnionAdFragment;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * The Baidu content feed: the tab screen opens on its first channel, whose page 1 fills the list
 * with drawn rows; pulling up at the end asks for page 2, which is added below. A recreated screen
 * keeps each tab's channel. The feed fragment on its own adds a self-rendered ad row to each page
 * when that is switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class AllBaiduUnionAdActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        AdAppApplication.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void channelLoadsFirstPageThenMore() {
        ActivityController<AllBaiduUnionAdActivity> controller = Robolectric.buildActivity(AllBaiduUnionAdActivity.class).setup();
        AllBaiduUnionAdActivity activity = controller.get();
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView list = page.findViewById(R.id.recyclerview_baidu);
        BaiIUnionAdapter adapter = (BaiIUnionAdapter) list.getAdapter();
        assertEquals(5, adapter.getData().size());
        assertTrue(title(adapter, 0), title(adapter, 0).startsWith("频道1022 第1页"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(title(adapter, 0), ((TextView) list.getChildAt(0).findViewById(R.id.tv_baidu_title)).getText().toString());

        SmartRefreshLayout refresh = page.findViewById(R.id.smartrefreshlayout);
        long now = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 500, 200, 0));
        idle();
        assertEquals(10, adapter.getData().size());
        assertTrue(title(adapter, 5), title(adapter, 5).startsWith("频道1022 第2页"));

        // Recreated by the framework, the second tab still loads its own channel.
        controller.recreate();
        idle();
        pager = controller.get().findViewById(R.id.view_pager);
        page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        adapter = (BaiIUnionAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview_baidu)).getAdapter();
        assertTrue(title(adapter, 0), title(adapter, 0).startsWith("频道1057 第1页"));
    }

    @Test
    public void feedFragmentAddsSelfRenderedAdRow() {
        AdMmkvStorage.put(BaseAdConstant.isInsertAd, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaiDuUnionAdFragment fragment = new BaiDuUnionAdFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview_baidu);
        BaiIUnionAdapter adapter = (BaiIUnionAdapter) list.getAdapter();
        assertEquals(6, adapter.getData().size());
        assertEquals(1, ((BaiDuUnionBean) adapter.getData().get(5)).getItemType());
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(5));
        adapter.bindViewHolder(row, 5);
        idle();
        View adContainer = row.itemView.findViewById(R.id.baidu_ad_container);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        AdMmkvStorage.put(BaseAdConstant.isInsertAd, false);
    }

    private static String title(BaiIUnionAdapter adapter, int position) {
        IBasicCPUData data = ((BaiDuUnionBean) adapter.getData().get(position)).getiBasicCPUData();
        return data.getTitle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
