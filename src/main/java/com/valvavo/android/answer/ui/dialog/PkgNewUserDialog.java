/*
 * Presents a full-screen red packet prompt: a pulsing open button over a cover, which after a
 * successful reward request is replaced by the reward amount, a pop-in animation and a scrolling
 * list of avatars. initWidget prepares both animations and the avatar list, and processLogic logs
 * the show event and starts the pulse. The open click calls XSBusiSdk.getRedPacketReward and
 * applies the result on the main thread. The confirm button closes the dialog, and dismiss tells
 * the listener whether the reward was received.
 */
package com.valvavo.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.UserVerticalScroollAdapter;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.VerticalScrollLayout;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户红包弹窗
 */
public class PkgNewUserDialog extends BaseDialog {
    @BindView(R.id.envelopes_open_btn)
    ImageView mOpenBtn;
    @BindView(R.id.envelopes_content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.pkg_value_tv)
    TextView mPkgValueTv;
    @BindView(R.id.envelopes_cover_layout)
    RelativeLayout mCoverLyout;
    @BindView(R.id.pkg_confirm_btn)
    ImageView mPkgConfirmBtn;
    @BindView(R.id.pkg_scroll_layout)
    VerticalScrollLayout mScrollLayout;
    /**
     * Set by setPkgConfig before the user taps open; without it, the open click logs its event but
     * sends no request.
     */
    private RedPacketRewardConfig mPkgConfig;
    /**
     * Becomes true only when the content is revealed, either after a zero result code or in the
     * catch path, and is passed to the listener on dismiss.
     */
    private boolean isGetReward = false;

    private OnListener mListener;

    private AnimatorSet mOpenBtnAnim;
    private AnimatorSet mContentAnim;

    /**
     * 构造方法
     *
     * @param context 构造dialog的context
     */
    public PkgNewUserDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pkg_new_user_fcct;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Fills the screen and centres the window so the cover and content layouts sit in the middle.
     */
    private void setWindowLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    // 变大，变小，放一个滚动列表
    @Override
    protected void initWidget() {
        super.initWidget();

        //按钮动画
        mOpenBtnAnim = new AnimatorSet();
        // Pulse loop for the open button: six keyframes over 1600 ms give five steps of 320 ms
        // each, repeating until paused on success, in the catch path or on dismiss.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mOpenBtn, "scaleX", new float[]{1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1.0f});
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim1.setDuration(1600);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mOpenBtn, "scaleY", new float[]{1.0f, 1.05f, 0.95f, 1.1f, 0.9f, 1.0f});
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        anim2.setDuration(1600);
        mOpenBtnAnim.playTogether(anim1, anim2);

        //中间内容动画
        mContentAnim = new AnimatorSet();
        // Pop-in for the revealed content: it scales from 0.2 up to 1.2 and then settles at 1.0,
        // at 250 ms per step, and plays once.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mContentLayout, "scaleX", new float[]{0.2f, 1.2f, 1.0f});
        anim3.setDuration(500);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(mContentLayout, "scaleY", new float[]{0.2f, 1.2f, 1.0f});
        anim4.setDuration(500);
        mContentAnim.playTogether(anim3, anim4);

        //滚动列表
        UserVerticalScroollAdapter adapter = new UserVerticalScroollAdapter();
        mScrollLayout.setAdapter(adapter);
        // Ten local avatar images for the scrolling layout; only the local image is set on each
        // bean.
        List<UserBean> list = new ArrayList<>();
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head3_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head4_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head5_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head6_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head7_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head8_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head9_fcct));
        list.add(new UserBean().setLocalimg(R.mipmap.user_img_default_head10_fcct));

        adapter.setList(list);
        // INVISIBLE rather than GONE keeps the scroll layout's space, so revealing it later does
        // not shift the other views.
        mScrollLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mOpenBtn.setOnClickListener(v -> {
            try {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                XSSdk.onEvent("Old", "{\"Quiz\":\"Old_01\"}");

                if (mPkgConfig != null && mOpenBtn != null) {
                    // The button is disabled while the request is in flight so a second tap cannot
                    // send a second request, and it is re-enabled when the result arrives,
                    // whatever the code. The amount text is filled before the request so it is
                    // ready when the content appears.
                    mOpenBtn.setEnabled(false);
                    mPkgValueTv.setText(QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value));
                    XSBusiSdk.getRedPacketReward("pagNewUser", mPkgConfig.configId, false,
                            result -> new Handler(Looper.getMainLooper()).post(() -> {
                                if (mOpenBtn != null)
                                    mOpenBtn.setEnabled(true);
                                // A non-zero code shows the returned message as a toast and leaves
                                // the cover in place, so the user can tap again.
                                if (result.code != 0) {
                                    ToastUtil.showShort(result.msg);
                                } else {
                                    // On success, the button and cover are hidden, the content and
                                    // avatars appear with the pop-in, and the reward is recorded
                                    // as received.
                                    if (mOpenBtnAnim != null) {
                                        mOpenBtnAnim.pause();
                                    }
                                    mContentAnim.start();
                                    mOpenBtn.setVisibility(View.GONE);
                                    mCoverLyout.setVisibility(View.GONE);
                                    mContentLayout.setVisibility(View.VISIBLE);
                                    mScrollLayout.setVisibility(View.VISIBLE);
                                    isGetReward = true;
                                }
                            }));
                }
            } catch (Exception e) {
                // Any exception thrown while sending the request still reveals the content and
                // sets isGetReward, just as a success does. Exceptions inside the posted callback
                // are not caught here.
                e.printStackTrace();
                if (mOpenBtnAnim != null) {
                    mOpenBtnAnim.pause();
                }
                mContentAnim.start();
                mOpenBtn.setVisibility(View.GONE);
                mCoverLyout.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                mScrollLayout.setVisibility(View.VISIBLE);
                isGetReward = true;
            }
        });

        mPkgConfirmBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Closing goes through dismiss, which reports isGetReward to the listener.
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        XSSdk.onEvent("New", "{\"Quiz\":\"New_01\"}");
        mOpenBtnAnim.start();
    }

    public void setPkgConfig(RedPacketRewardConfig config) {
        mPkgConfig = config;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the pulse and then reports the outcome, so a dismiss without a successful open
        // reports false.
        mOpenBtnAnim.pause();
        if (mListener != null) {
            mListener.onDismiss(isGetReward);
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PkgNewUserDialog setOnListener(OnListener listener) {
        mListener = listener;
        return PkgNewUserDialog.this;
    }

    /**
     * 弹窗关闭回调监听
     */
    public interface OnListener {
        void onDismiss(boolean isGetReward);
    }
}
