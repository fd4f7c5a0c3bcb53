/*
 * Shows a forecast result dialog with the user's avatar, a random number and a vertically
 * scrolling list of sample users. initWidget fills in the avatar and gives ten fixed entries to a
 * ForecastScroollAdapter on the scroll layout; each entry has a local head image and a masked
 * name. processLogic sets the number text, and the confirm button only dismisses, ignoring taps
 * that isFastClick flags.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.ForecastScroollAdapter;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.widget.VerticalScrollLayout;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   预测结果弹窗
 */
public class ForecastResultDialog extends BaseDialog {

    @BindView(R.id.forecast_user_head_iv)
    ImageView mUserHeadIv;
    @BindView(R.id.forecast_next_num)
    TextView mNextNumTv;

    @BindView(R.id.forecast_confirm_btn)
    ImageView mConfirmBtn;
    @BindView(R.id.forecast_scroll_layout)
    VerticalScrollLayout mScrollLayout;

    public ForecastResultDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_forecast_result_fcct;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initUser();
        ForecastScroollAdapter adapter = new ForecastScroollAdapter();
        mScrollLayout.setAdapter(adapter);
        // The entries are built with chained setters on UserBean, and the list order is the order
        // the adapter receives them.
        List<UserBean> userBeanList = new ArrayList<>();
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct).setUsername("由**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct).setUsername("马**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct).setUsername("聂**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct).setUsername("杨**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct).setUsername("杜**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct).setUsername("王**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct).setUsername("赵**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct).setUsername("李**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct).setUsername("朱**"));
        userBeanList.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct).setUsername("韩**"));
        adapter.setList(userBeanList);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    /**
     * Loads the avatar URL stored under wx_uavatar in the JSON that XSSdk.getUserInfo returns, but
     * only when XSBusiSdk.isWXBind is true. Otherwise it sets the default head image directly.
     */
    private void initUser(){
        if (XSBusiSdk.isWXBind()) {
            try {
                String userInfo = XSSdk.getUserInfo();
                // Only this constructor can throw JSONException here, because optString returns an
                // empty string for a missing key. On bad JSON the catch therefore runs before
                // Glide starts, and the image view keeps whatever it already showed.
                JSONObject jsonObject = new JSONObject(userInfo);
                // Glide crops the loaded image to a circle and shows the default head as a
                // placeholder while the request runs.
                Glide.with(getContext())
                        .load(jsonObject.optString("wx_uavatar"))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.mipmap.setting_img_default_head_fcct)
                        .into(mUserHeadIv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mUserHeadIv.setImageResource(R.mipmap.setting_img_default_head_fcct);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        Random random = new Random();
        // nextInt(10) yields 0 to 9, so the shown number is always 40 to 49. A new number is drawn
        // on each processLogic call.
        // Concatenation turns the int into text. Passing the bare int would be read as a string
        // resource id.
        mNextNumTv.setText(""+(random.nextInt(10) + 40));
    }
}
