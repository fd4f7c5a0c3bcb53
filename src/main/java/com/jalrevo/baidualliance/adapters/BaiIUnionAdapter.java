/*
 * Binds rows of a multi-type list. A type 0 row shows Baidu content data (IBasicCPUData) as a
 * title, then either a three-image strip or one large image, then an author and time line. A type
 * 1 row hosts a self-rendered native ad, loaded through InformationFlowAdManage into a container.
 * convert casts each entity to BaiDuUnionBean and dispatches on its type. The adapter holds at
 * most one InformationFlowAdManage and destroys the previous one whenever a new ad row is bound.
 */
package com.jalrevo.baidualliance.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrevo.R;
import com.jalrevo.baidualliance.beans.BaiDuUnionBean;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.AppAdIdEntity;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdManage;
import com.jalrevo.selfrendering.InformationFlowAdShowListener;
import com.jalrevo.utils.glide.LoadImageUtils;
import com.anythink.core.api.AdError;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaiIUnionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "BaiDuLianMengAdapter";
    private InformationFlowAdManage informationFlowAdManage;
    private static final int BD_AD = 0;//正常的广告
    private int adIndex = -1;
    /**
     * Needed to create the ad manager; with no activity, ad rows bind nothing.
     */
    private Activity mActivity;

    public BaiIUnionAdapter(Activity mActivity, List<MultiItemEntity> data) {
        super(data);
        this.mActivity = mActivity;
        addItemType(BD_AD, R.layout.item_baidu_lianmeng_layout);
        // Row type 1 is the ad slot, handled by setAdData.
        addItemType(1, R.layout.item_ad_baidu_lianmeng_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        if (entity == null) {
            return;
        }
        // Every item in the list must be a BaiDuUnionBean, because any other MultiItemEntity fails
        // this cast.
        BaiDuUnionBean baiDuUnionBean = (BaiDuUnionBean) entity;
        if (baiDuUnionBean == null) {
            return;
        }
        switch (baiDuUnionBean.getType()){
            case BD_AD:
                IBasicCPUData iBasicCPUData = baiDuUnionBean.getiBasicCPUData();
                // A content row without SDK data returns before any of its views are touched.
                if (iBasicCPUData == null) {
                    return;
                }
                setBaiduData(helper, baiDuUnionBean, iBasicCPUData);
                break;
            case 1:
                setAdData(helper);
                break;
            default:
                break;
        }

    }

    /**
     * 把广告的数据加载到Item中
     */
    private void setAdData(BaseViewHolder holder) {
        if (mActivity == null) {
            return;
        }
        // Only one manager is kept, so the ad of a previously bound ad row is destroyed before a
        // new one loads; with several ad rows, only the most recently bound row keeps a live
        // manager.
        if (informationFlowAdManage != null) {
            informationFlowAdManage.destory();
            informationFlowAdManage = null;
        }
        AppAdIdEntity appAdIdEntity = AdConfigManager.getInstance().getInAppAdIdEntity();
        RelativeLayout adContainer = holder.getView(R.id.baidu_ad_container);
        informationFlowAdManage = new InformationFlowAdManage(mActivity, appAdIdEntity.getToponInAppNativesAdId(), "lianmen_add", "lock_screen");
        // On load, the ad is rendered into adContainer with install_baidu_ad_layout, and the
        // container becomes visible only once the ad reports it was shown. On failure the
        // container is hidden so the row collapses.
        informationFlowAdManage.loadSelfRendingAd(7, new InformationFlowAdLoadListener() {
            @Override
            public void onSelfRenderingAdLoaded() {
                informationFlowAdManage.showSelfRendingAd(R.layout.install_baidu_ad_layout,
                        adContainer, "", new InformationFlowAdShowListener() {
                            @Override
                            public void onAdShow() {
                                adContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onClose() {
                            }
                        });
            }

            @Override
            public void onSelfRenderingAdLoadFail(AdError adError) {
                adContainer.setVisibility(View.GONE);
            }
        });

    }

    private void setBaiduData(BaseViewHolder helper, BaiDuUnionBean mBaiDuUnionBean, IBasicCPUData iBasicCPUData) {

        TextView tvTitle = helper.getView(R.id.tv_baidu_title);
        LinearLayout lly_baidu_lianmeng = helper.getView(R.id.lly_baidu_lianmeng);
        //上面的3个图片
        ImageView imahe_01 = helper.getView(R.id.imview_img_1);
        ImageView imahe_02 = helper.getView(R.id.imview_img_2);

        ImageView imahe_03 = helper.getView(R.id.imview_img_3);
        RelativeLayout mRel_div_3 = helper.getView(R.id.rel_div_3);
        ImageView image_ad_3 = helper.getView(R.id.image_ad_3);

        //下面的是一个图片
        ImageView image_big_01 = helper.getView(R.id.imview_img_4);
        ImageView im_video_play = helper.getView(R.id.im_video_play);
        ImageView image_ad_4 = helper.getView(R.id.image_ad_4);
        RelativeLayout rel_big_image_div = helper.getView(R.id.rel_big_image_div);
        LinearLayout lly_imas_div = helper.getView(R.id.lly_imas_div);

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_auther = helper.getView(R.id.tv_auther);

        if (mBaiDuUnionBean.getType() == BD_AD) {
            boolean isVideo = "video".equalsIgnoreCase(iBasicCPUData.getType());
            // Stores the SDK data object on the title view so it can be read back from that view
            // later.
            tvTitle.setTag(mBaiDuUnionBean.getiBasicCPUData());
            tvTitle.setText(iBasicCPUData.getTitle());

            //获取图片数据
            List<String> imageUrls = iBasicCPUData.getImageUrls();
            List<String> smallImages = iBasicCPUData.getSmallImageUrls();
            String auther = "";
            String broadcast_time = "";
            // Picks the layout: more than two small images gives the three-image strip, otherwise
            // the first large image URL is used, otherwise the thumbnail. For example, two small
            // images plus one large URL falls through to the single large image.
            if (smallImages != null && smallImages.size() > 2) {
                //显示3张图片
                rel_big_image_div.setVisibility(View.GONE);
                lly_imas_div.setVisibility(View.VISIBLE);
                String imageOne = smallImages.get(0);
                String imageTwo = smallImages.get(1);
                String imageThree = smallImages.get(2);

                if (!TextUtils.isEmpty(imageOne)) {
                    imahe_01.setVisibility(View.VISIBLE);
                    LoadImageUtils.setMessageImage(getContext(), imageOne, imahe_01);
                } else {
                    imahe_01.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(imageTwo)) {
                    imahe_02.setVisibility(View.VISIBLE);
                    LoadImageUtils.setMessageImage(getContext(), imageTwo, imahe_02);
                } else {
                    imahe_02.setVisibility(View.GONE);
                }

                // The third slot also carries the ad badge, so its wrapper is hidden as a whole
                // when the third URL is empty.
                if (!TextUtils.isEmpty(imageThree)) {
                    mRel_div_3.setVisibility(View.VISIBLE);
                    imahe_03.setVisibility(View.VISIBLE);
                    LoadImageUtils.setMessageImage(getContext(), imageThree, imahe_03);
                    String baiduLogoUrl = iBasicCPUData.getBaiduLogoUrl();
                    // The badge shows only when the SDK supplies a Baidu logo URL.
                    if (!TextUtils.isEmpty(baiduLogoUrl)) {
                        image_ad_3.setVisibility(View.VISIBLE);
                    }else {
                        image_ad_3.setVisibility(View.GONE);
                    }
                } else {
                    mRel_div_3.setVisibility(View.GONE);
                    imahe_03.setVisibility(View.GONE);
                }

            } else if (imageUrls != null && imageUrls.size() > 0) {
                //显示 1张图片
                rel_big_image_div.setVisibility(View.VISIBLE);
                lly_imas_div.setVisibility(View.GONE);
                String image = imageUrls.get(0);
                setBigImage(iBasicCPUData, image_big_01, im_video_play, image_ad_4, isVideo, image);
            } else {
                //直接给sdk图片
                rel_big_image_div.setVisibility(View.VISIBLE);
                lly_imas_div.setVisibility(View.GONE);
                // Last fallback; if the thumbnail URL is empty too, setBigImage hides the large
                // image and leaves only the title.
                String image = iBasicCPUData.getThumbUrl();
                setBigImage(iBasicCPUData, image_big_01, im_video_play, image_ad_4, isVideo, image);
            }

            //百度分为
            String type = iBasicCPUData.getType();
            String title = iBasicCPUData.getTitle();
            // The second line depends on the content type. For ad, it shows the brand name, or
            // "精选推荐" when that is empty, plus the label "广告". For news and image, it shows the
            // author and a relative update time. For video, it shows the author and the play
            // count. Any other type leaves both labels empty.
            if ("ad".equalsIgnoreCase(type)) {
                auther = iBasicCPUData.getBrandName();
                if (TextUtils.isEmpty(auther)) {
                    auther = "精选推荐";
                }
                broadcast_time = "广告";
            } else if ("news".equalsIgnoreCase(type)) {
                auther = iBasicCPUData.getAuthor();
                String updateTime = iBasicCPUData.getUpdateTime();
                broadcast_time = upTimeStr(updateTime);
            } else if ("image".equalsIgnoreCase(type)) {
                auther = iBasicCPUData.getAuthor();
                String updateTime = iBasicCPUData.getUpdateTime();
                broadcast_time = upTimeStr(updateTime);
            } else if ("video".equalsIgnoreCase(type)) {
                auther = iBasicCPUData.getAuthor();
                int playCount = iBasicCPUData.getPlayCounts();
                broadcast_time = playNumer(playCount);
            }

            tv_auther.setText(auther);
            tv_time.setText(broadcast_time);
        }
    }

    /**
     * Shows the large image when its URL is non-empty, overlays the play icon only for video
     * items, and shows the ad badge only when a Baidu logo URL is present.
     */
    private void setBigImage(IBasicCPUData iBasicCPUData, ImageView image_big, ImageView im_video_play, ImageView image_ad, boolean isVideo, String image) {
        if (!TextUtils.isEmpty(image)) {
            image_big.setVisibility(View.VISIBLE);
            LoadImageUtils.setMessageImage(getContext(), image, image_big);
        } else {
            image_big.setVisibility(View.GONE);
        }
        if (isVideo) {
            im_video_play.setVisibility(View.VISIBLE);
        } else {
            im_video_play.setVisibility(View.GONE);
        }
        String baiduLogoUrl = iBasicCPUData.getBaiduLogoUrl();
        if (!TextUtils.isEmpty(baiduLogoUrl)) {
            image_ad.setVisibility(View.VISIBLE);
        } else {
            image_ad.setVisibility(View.GONE);
        }
    }


    /**
     * 百度时间
     * @param updateTime 上一次更新的时间
     */
    private String upTimeStr(String updateTime) {
        // Parsed with Locale.US and the device's default time zone, so the result is relative to
        // local time.
        String dateYMDHMS = "yyyy-MM-dd HH:mm";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateYMDHMS, Locale.US);
            // A null or badly formatted string throws here, and the catch below returns the input
            // unchanged.
            Date date = dateFormat.parse(updateTime);
            if (date == null) {
                return updateTime;
            }
            long TheUpdateTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            // Times in the future are shown as the raw string rather than as a negative age.
            if (currentTime < TheUpdateTime) {
                return updateTime;
            }
            long timeFrame = (currentTime - TheUpdateTime) / 1000;//相隔的时间
            long MINTUS = 60; // 分钟
            long HOURS = 60 * 60; //小时
            long DAY = 24 * 60 * 60; //天
            // Months count as 30 days and years as 365, so the buckets are approximate.
            long MOUTH = 30 * DAY;// 月
            long YEAR = 365 * DAY;// 年
            // Each bucket divides by its unit and truncates. For example, 90000 seconds is under
            // 30 days, and 90000 / 86400 = 1 gives "1天前"; 40 days is 3456000 seconds, and 3456000
            // / 2592000 = 1 gives "1月前".
            if (timeFrame < MINTUS) {
                return "刚刚";
            } else if (timeFrame < HOURS) {
                return (int) (timeFrame / MINTUS) + "分钟前";
            } else if (timeFrame < DAY) {
                return (int) (timeFrame / HOURS) + "小时前";
            } else if (timeFrame < MOUTH) {
                return (int) (timeFrame / DAY) + "天前";
            } else if (timeFrame < YEAR) {
                return (int) (timeFrame / MOUTH) + "月前";
            } else {
                return (int) (timeFrame / YEAR) + "年前";
            }
        } catch (Throwable e) {
            return updateTime;
        }
    }

    /**
     * 百度播放量
     * @param playCount 播放次数
     */
    private String playNumer(int playCount) {
        // Negative counts show as 0, and counts under 10000 show as they are. Larger counts are
        // shown in units of 10000 (万) with one decimal digit, for example 12345 becomes "播放:
        // 1.2万".
        StringBuilder sb = new StringBuilder();
        sb.append("播放: ");
        if (playCount < 0) {
            sb.append(0);
        } else if (playCount < 10000) {
            sb.append(playCount);
        } else {
            sb.append(playCount / 10000);
            int remainder = playCount % 10000;
            // A whole multiple such as 20000 gets no decimal part and becomes "2万".
            if (remainder > 0) {
                sb.append(".");
                // The decimal digit is truncated, not rounded, so 10500 gives "1.0万" and 19999
                // gives "1.9万".
                sb.append(remainder / 1000);
            }
            sb.append("万");
        }
        return sb.toString();
    }


    /**
     * Returns the manager of the most recently bound ad row, or null if no ad row has been bound
     * yet.
     */
    public InformationFlowAdManage getSelfRenderingAdManage() {
        return informationFlowAdManage;
    }

}
