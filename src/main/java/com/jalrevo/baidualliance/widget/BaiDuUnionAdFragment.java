/*
 * Shows a paged, pull-to-refresh list of Baidu content-union feed items, fetched through
 * NativeCPUManager with this fragment as its listener. initView builds the views, adapter and
 * manager. onVisible then runs getData, which wires refresh and load-more to loadAd and requests
 * page 1, and showDataView, which attaches the adapter and its listeners. Results return to
 * onAdLoaded, which replaces or appends items depending on dataPage; empty results and errors
 * install a retry view. Storage flags decide whether a self-rendering slot is added and whether
 * dragging opens AllBaiduUnionAdActivity.
 */
package com.jalrevo.baidualliance.widget;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdLazyAdAdAdFragment;
import com.jalrevo.baidualliance.AllBaiduUnionAdActivity;
import com.jalrevo.baidualliance.adapters.BaiIUnionAdapter;
import com.jalrevo.baidualliance.beans.BaiDuUnionBean;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.jalrevo.selfrendering.InformationFlowAdManage;
import com.jalrevo.views.EmptyView;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BaiDuUnionAdFragment extends BaseAdAdLazyAdAdAdFragment implements NativeCPUManager.CPUAdListener {

    /**
     * Static, so all instances share it: after one drag opens AllBaiduUnionAdActivity, later drags
     * open nothing until other code sets it back to false.
     */
    public static volatile boolean isJump = false;
    /**
     * Page number sent with each request; onAdLoaded reads it to replace the list on page 1 and
     * append on any other page.
     */
    private int dataPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private BaiIUnionAdapter baiIUnionAdapter;
    private NativeCPUManager nativeCPUManager;
    private final int channelId;

    public BaiDuUnionAdFragment() {
        channelId = 1022;
    }

    @Override
    public void initView() {
        smartRefreshLayout = findView(R.id.smartrefreshlayout, layoutView);
        recyclerView = findView(R.id.recyclerview_baidu, layoutView);
        baiIUnionAdapter = new BaiIUnionAdapter(getActivity(), null);

        nativeCPUManager = new NativeCPUManager(getActivity(), AdMmkvStorage.getString("baidu_lianmeng_native_ad_id"), this);
    }

    @Override
    public void getData() {
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so the callback appends.
                // finishLoadMore(7000) closes the footer after 7 seconds unless a successful
                // result closes it sooner.
                dataPage++;
                loadAd();
                smartRefreshLayout.finishLoadMore(7000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next result replace the list, dropping the pages
                // loaded before.
                smartRefreshLayout.finishRefresh(7000);
                dataPage = 1;
                loadAd();
            }
        });
        dataPage = 1;
        loadAd();
    }

    @Override
    public void showDataView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baiIUnionAdapter);
        // Items without an ad object, such as the self-rendering slot, ignore clicks; ad items
        // hand the click to the SDK object.
        baiIUnionAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaiDuUnionBean item = (BaiDuUnionBean) adapter.getItem(position);
            if (item == null) return;

            IBasicCPUData iBasicCPUData = item.getiBasicCPUData();
            if (iBasicCPUData == null) return;

            iBasicCPUData.handleClick(view);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when the stored flag is on, a drag has just started and no jump has
                // happened yet. isJump is set before starting the activity, so repeated drags
                // don't launch more copies.
                if (AdMmkvStorage.getBoolean("is_into_lianmen_itemize", false) && newState == RecyclerView.SCROLL_STATE_DRAGGING && !isJump) {
                    isJump = true;
                    startActivity(new Intent(getContext(), AllBaiduUnionAdActivity.class));
                }
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_baidu_lianmeng;
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // Null or empty results count as no data: the current items stay, and only the retry view
        // is set.
        if (list == null || list.size() <= 0) {
            setNoData();
            return;
        }

        List<MultiItemEntity> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            IBasicCPUData ad = list.get(i);
            BaiDuUnionBean baiDuUnionBean = new BaiDuUnionBean();
            // Type 0 wraps a feed ad, and type 1 below is a slot with no ad. For example, 5 ads
            // with the flag on give 6 items, with the slot last.
            baiDuUnionBean.setType(0);
            baiDuUnionBean.setiBasicCPUData(ad);
            data.add(baiDuUnionBean);
        }

        /**
         * 是否插入自渲染数据
         */
        if (AdMmkvStorage.getBoolean("is_insert_self_rendering_ad", false)) {
            BaiDuUnionBean baiDuUnionBean = new BaiDuUnionBean();
            baiDuUnionBean.setType(1);
            data.add(baiDuUnionBean);
        }

        if (baiIUnionAdapter != null) {
            if (dataPage == 1) {
                baiIUnionAdapter.setNewData(data);
            } else {
                baiIUnionAdapter.addData(data);
            }

            stopLoading();

            if (baiIUnionAdapter.getData().isEmpty()) {
                setNoData();
            }
        }
    }

    //加载没有数据时视图
    private void setNoData() {
        // The callback may arrive after the fragment is detached, when there is no context to
        // build the view.
        if (getContext() == null) return;
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText("当前网络不佳，请点击重试");
        emptyView.setEmptyPic(R.drawable.a35);
        emptyView.setListener(() -> {
            dataPage = 1;
            loadAd();
        });
        baiIUnionAdapter.setEmptyView(emptyView);
    }

    //停止加载数据
    private void stopLoading() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onAdError(String msg, int code) {
        // Errors show the retry view but leave the refresh indicators to their 7-second fallback.
        setNoData();
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

    }

    @Override
    public void onExitLp() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onDisLikeAdClick(int i, String s) {

    }

    public void loadAd() {
        try {
            CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
            // A new random id is made for each request: the UUID string loses its 4 dashes,
            // leaving 32 hex characters, and the first 16 are kept.
            builder.setCustomUserId(UUID.randomUUID().toString().replace("-", "").substring(0, 16));// 设置用户ID
            builder.setDownloadAppConfirmPolicy(1);// 设置应用下载二次确认对话框的弹出策略

            nativeCPUManager.setRequestParameter(builder.build());
            // 设置请求的超时时间
            nativeCPUManager.setRequestTimeoutMillis(10000);
            // Results arrive through onAdLoaded or onAdError. An exception while building or
            // sending the request is swallowed, and the list stays as it is.
            nativeCPUManager.loadAd(dataPage, channelId, true);// 加载广告
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onVisible() {
        getData();
        showDataView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baiIUnionAdapter != null) {
            // The adapter holds the self-rendering ad manager, which is destroyed together with
            // the view.
            InformationFlowAdManage informationFlowAdManage = baiIUnionAdapter.getSelfRenderingAdManage();
            if (informationFlowAdManage != null) {
                informationFlowAdManage.destory();
            }
        }
    }
}
