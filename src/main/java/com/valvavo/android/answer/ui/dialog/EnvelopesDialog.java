/*
 * Shows a full-screen dialog of ten red-packet slots, each with a cooldown measured from the time
 * it was last opened, stored in SharedPreferences under "envelopes_pkg_" plus the slot number.
 * processLogic reads the cooldown length from XSBusiSdk and a start time, then posts one shared
 * Runnable. Each second that Runnable redraws every slot's countdown text, progress bar and image,
 * and reschedules itself until dismiss removes it. Tapping a slot passes a fast-click guard and
 * checkState's cooldown test, then initChaiView asks XSBusiSdk for that slot's reward. On success
 * the dialog closes, the listener gets the config and the slot's timestamp is reset.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RedPacketConfigCallback;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.text.SimpleDateFormat;

/**
 * description: 拆红包
 */

public class EnvelopesDialog extends BaseDialog {


    /**
     * Ten slots numbered 1 to 10, each bound to four views: a container that takes the click, an
     * image, a progress bar and a countdown text. The number in each id matches the index passed
     * to checkState and initChaiView and the suffix of its preference key.
     */
    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;
    @BindView(R.id.envelopes_rl1)
    RelativeLayout mEnvelopes1;
    @BindView(R.id.envelopes_rl10)
    RelativeLayout mEnvelopes10;
    @BindView(R.id.envelopes_rl2)
    RelativeLayout mEnvelopes2;
    @BindView(R.id.envelopes_rl3)
    RelativeLayout mEnvelopes3;
    @BindView(R.id.envelopes_rl4)
    RelativeLayout mEnvelopes4;
    @BindView(R.id.envelopes_rl5)
    RelativeLayout mEnvelopes5;
    @BindView(R.id.envelopes_rl6)
    RelativeLayout mEnvelopes6;
    @BindView(R.id.envelopes_rl7)
    RelativeLayout mEnvelopes7;
    @BindView(R.id.envelopes_rl8)
    RelativeLayout mEnvelopes8;
    @BindView(R.id.envelopes_rl9)
    RelativeLayout mEnvelopes9;
    @BindView(R.id.envelopes_iv1)
    ImageView mEnvelopesIv1;
    @BindView(R.id.envelopes_iv10)
    ImageView mEnvelopesIv10;
    @BindView(R.id.envelopes_iv2)
    ImageView mEnvelopesIv2;
    @BindView(R.id.envelopes_iv3)
    ImageView mEnvelopesIv3;
    @BindView(R.id.envelopes_iv4)
    ImageView mEnvelopesIv4;
    @BindView(R.id.envelopes_iv5)
    ImageView mEnvelopesIv5;
    @BindView(R.id.envelopes_iv6)
    ImageView mEnvelopesIv6;
    @BindView(R.id.envelopes_iv7)
    ImageView mEnvelopesIv7;
    @BindView(R.id.envelopes_iv8)
    ImageView mEnvelopesIv8;
    @BindView(R.id.envelopes_iv9)
    ImageView mEnvelopesIv9;
    @BindView(R.id.envelopes_pb1)
    ProgressBar mEnvelopesPb1;
    @BindView(R.id.envelopes_pb10)
    ProgressBar mEnvelopesPb10;
    @BindView(R.id.envelopes_pb2)
    ProgressBar mEnvelopesPb2;
    @BindView(R.id.envelopes_pb3)
    ProgressBar mEnvelopesPb3;
    @BindView(R.id.envelopes_pb4)
    ProgressBar mEnvelopesPb4;
    @BindView(R.id.envelopes_pb5)
    ProgressBar mEnvelopesPb5;
    @BindView(R.id.envelopes_pb6)
    ProgressBar mEnvelopesPb6;
    @BindView(R.id.envelopes_pb7)
    ProgressBar mEnvelopesPb7;
    @BindView(R.id.envelopes_pb8)
    ProgressBar mEnvelopesPb8;
    @BindView(R.id.envelopes_pb9)
    ProgressBar mEnvelopesPb9;
    @BindView(R.id.envelopes_time_tv1)
    TextView mEnvelopesTimeTv1;
    @BindView(R.id.envelopes_time_tv10)
    TextView mEnvelopesTimeTv10;
    @BindView(R.id.envelopes_time_tv2)
    TextView mEnvelopesTimeTv2;
    @BindView(R.id.envelopes_time_tv3)
    TextView mEnvelopesTimeTv3;
    @BindView(R.id.envelopes_time_tv4)
    TextView mEnvelopesTimeTv4;
    @BindView(R.id.envelopes_time_tv5)
    TextView mEnvelopesTimeTv5;
    @BindView(R.id.envelopes_time_tv6)
    TextView mEnvelopesTimeTv6;
    @BindView(R.id.envelopes_time_tv7)
    TextView mEnvelopesTimeTv7;
    @BindView(R.id.envelopes_time_tv8)
    TextView mEnvelopesTimeTv8;
    @BindView(R.id.envelopes_time_tv9)
    TextView mEnvelopesTimeTv9;
    /**
     * Clock used only by the tick loop. processLogic sets it once from the system time, and each
     * tick then adds 1000 ms instead of reading the time again.
     */
    private long mCurrentTime = 0;

    /**
     * Optional; when null, a successful opening only dismisses the dialog and records the slot's
     * timestamp.
     */
    private OnListener mListener;
    private SharedPreferencesUtil mSpUtil;
    /**
     * Created in initData. It runs the tick loop, so processLogic and dismiss rely on initData
     * having run first.
     */
    private Handler mHandler;
    /**
     * Built once by getPlayerRaunnable, so the instance that is posted is the same one that
     * removeCallbacks is given.
     */
    private Runnable mRunnable;
    /**
     * Cooldown length in milliseconds. It holds 10 until processLogic replaces it with getChaiCD()
     * * 1000, so a value of 60 becomes 60000. checkState uses whatever value it holds at click
     * time.
     */
    private int mChaiCdTime = 10;

    public EnvelopesDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    /**
     * Used on the remaining cooldown in milliseconds as if it were a timestamp, so only its minute
     * and second fields are shown.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("mm:ss");

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The window is resized here, before the handler and preferences helper are set up for
        // later use.
        setUpWindow();
        // The no-argument Handler attaches to the looper of the thread running initData, so every
        // tick runs on that thread.
        mHandler = new Handler();
        mSpUtil = SharedPreferencesUtil.getInstance();
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions match the parent, so the dialog covers the whole screen instead of
        // wrapping its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_envelopes;
    }

    @Override
    protected void initClick() {
        // Goes through dismiss, which also reports the window close and stops the tick loop.
        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
        // Every slot listener follows the same steps: ignore rapid repeat taps, check the slot's
        // cooldown, and only then request the reward with the slot's own index.
        mEnvelopes1.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(1)) {
                initChaiView(1);
            }
        });
        mEnvelopes2.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(2)) {
                initChaiView(2);
            }
        });
        mEnvelopes3.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(3)) {
                initChaiView(3);
            }
        });
        mEnvelopes4.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(4)) {
                initChaiView(4);
            }
        });
        mEnvelopes5.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(5)) {
                initChaiView(5);
            }
        });
        mEnvelopes6.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(6)) {
                initChaiView(6);
            }
        });
        mEnvelopes7.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(7)) {
                initChaiView(7);
            }
        });
        mEnvelopes8.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(8)) {
                initChaiView(8);
            }
        });
        mEnvelopes9.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(9)) {
                initChaiView(9);
            }
        });
        mEnvelopes10.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(10)) {
                initChaiView(10);
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Paired with onGameWindowClose in dismiss, which is called with the same two arguments.
        XSAdSdk.onGameWindowShow(101, 1);
        // 拆奖励倒计时
        mChaiCdTime = XSBusiSdk.getChaiCD() * 1000;
        // The system time is read only once here; after this the tick loop keeps time by counting.
        mCurrentTime = QuizValueUtil.getSystemTime();
        LogUtil.e("mCurrentTime=" + mCurrentTime);
        // post runs the first tick at once so the slots are drawn right away; each later tick is
        // scheduled by the tick before it.
        mHandler.post(getPlayerRaunnable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        XSAdSdk.onGameWindowClose(101, 1);
        // removeCallbacks only cancels the pending tick because getPlayerRaunnable returns the
        // same instance that was posted.
        mHandler.removeCallbacks(getPlayerRaunnable());
    }

    /**
     * 每秒刷新各红包的倒计时状态
     */
    protected Runnable getPlayerRaunnable() {
        // Built lazily on first call and kept, so every post and removal refers to a single
        // object.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // A slot never opened reads 0, which is far below mCurrentTime - mChaiCdTime,
                    // so it shows as ready.
                    long time1 = mSpUtil.getLong("envelopes_pkg_" + 1, 0);
                    // True while less than one cooldown has passed since the slot was opened. For
                    // a 60000 ms cooldown opened at T and a clock at T+15000: T-45000 < T, so the
                    // countdown shows.
                    if (mCurrentTime - mChaiCdTime < time1) {
                        // Remaining milliseconds: 60000 - 15000 = 45000 in the example above,
                        // shown as 00:45.
                        long cdStamp = mChaiCdTime - (mCurrentTime - time1);
                        mEnvelopesTimeTv1.setText(mSdf.format(cdStamp));
                        mEnvelopesPb1.setMax(mChaiCdTime / 1000);
                        // cdStamp is cast to int before the division. It is at most mChaiCdTime,
                        // so it fits, and the result is 45 on a bar whose max is 60.
                        mEnvelopesPb1.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv1.setVisibility(View.VISIBLE);
                        mEnvelopesPb1.setVisibility(View.VISIBLE);
                        // One image is shown while the slot is counting down and the other, set in
                        // the else branch, once it is ready.
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv1.setVisibility(View.GONE);
                        mEnvelopesPb1.setVisibility(View.GONE);
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    // Slots 2 to 10 repeat slot 1's test and drawing, each with its own key and
                    // views.
                    long time2 = mSpUtil.getLong("envelopes_pkg_" + 2, 0);
                    if (mCurrentTime - mChaiCdTime < time2) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time2);
                        mEnvelopesTimeTv2.setText(mSdf.format(cdStamp));
                        mEnvelopesPb2.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb2.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv2.setVisibility(View.VISIBLE);
                        mEnvelopesPb2.setVisibility(View.VISIBLE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv2.setVisibility(View.GONE);
                        mEnvelopesPb2.setVisibility(View.GONE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time3 = mSpUtil.getLong("envelopes_pkg_" + 3, 0);
                    if (mCurrentTime - mChaiCdTime < time3) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time3);
                        mEnvelopesTimeTv3.setText(mSdf.format(cdStamp));
                        mEnvelopesPb3.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb3.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv3.setVisibility(View.VISIBLE);
                        mEnvelopesPb3.setVisibility(View.VISIBLE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv3.setVisibility(View.GONE);
                        mEnvelopesPb3.setVisibility(View.GONE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time4 = mSpUtil.getLong("envelopes_pkg_" + 4, 0);
                    if (mCurrentTime - mChaiCdTime < time4) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time4);
                        mEnvelopesTimeTv4.setText(mSdf.format(cdStamp));
                        mEnvelopesPb4.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb4.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv4.setVisibility(View.VISIBLE);
                        mEnvelopesPb4.setVisibility(View.VISIBLE);
                        // Only slot 4 also turns its click target off during the countdown and
                        // back on when ready. The other slots stay clickable and rely on
                        // checkState's toast.
                        mEnvelopes4.setClickable(false);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv4.setVisibility(View.GONE);
                        mEnvelopesPb4.setVisibility(View.GONE);
                        mEnvelopes4.setClickable(true);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time5 = mSpUtil.getLong("envelopes_pkg_" + 5, 0);
                    if (mCurrentTime - mChaiCdTime < time5) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time5);
                        mEnvelopesTimeTv5.setText(mSdf.format(cdStamp));
                        mEnvelopesPb5.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb5.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv5.setVisibility(View.VISIBLE);
                        mEnvelopesPb5.setVisibility(View.VISIBLE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv5.setVisibility(View.GONE);
                        mEnvelopesPb5.setVisibility(View.GONE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time6 = mSpUtil.getLong("envelopes_pkg_" + 6, 0);
                    if (mCurrentTime - mChaiCdTime < time6) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time6);
                        mEnvelopesTimeTv6.setText(mSdf.format(cdStamp));
                        mEnvelopesPb6.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb6.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv6.setVisibility(View.VISIBLE);
                        mEnvelopesPb6.setVisibility(View.VISIBLE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv6.setVisibility(View.GONE);
                        mEnvelopesPb6.setVisibility(View.GONE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time7 = mSpUtil.getLong("envelopes_pkg_" + 7, 0);
                    if (mCurrentTime - mChaiCdTime < time7) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time7);
                        mEnvelopesTimeTv7.setText(mSdf.format(cdStamp));
                        mEnvelopesPb7.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb7.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv7.setVisibility(View.VISIBLE);
                        mEnvelopesPb7.setVisibility(View.VISIBLE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv7.setVisibility(View.GONE);
                        mEnvelopesPb7.setVisibility(View.GONE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time8 = mSpUtil.getLong("envelopes_pkg_" + 8, 0);
                    if (mCurrentTime - mChaiCdTime < time8) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time8);
                        mEnvelopesTimeTv8.setText(mSdf.format(cdStamp));
                        mEnvelopesPb8.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb8.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv8.setVisibility(View.VISIBLE);
                        mEnvelopesPb8.setVisibility(View.VISIBLE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv8.setVisibility(View.GONE);
                        mEnvelopesPb8.setVisibility(View.GONE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time9 = mSpUtil.getLong("envelopes_pkg_" + 9, 0);
                    if (mCurrentTime - mChaiCdTime < time9) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time9);
                        mEnvelopesTimeTv9.setText(mSdf.format(cdStamp));
                        mEnvelopesPb9.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb9.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv9.setVisibility(View.VISIBLE);
                        mEnvelopesPb9.setVisibility(View.VISIBLE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv9.setVisibility(View.GONE);
                        mEnvelopesPb9.setVisibility(View.GONE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }

                    long time10 = mSpUtil.getLong("envelopes_pkg_" + 10, 0);
                    if (mCurrentTime - mChaiCdTime < time10) {
                        long cdStamp = mChaiCdTime - (mCurrentTime - time10);
                        mEnvelopesTimeTv10.setText(mSdf.format(cdStamp));
                        mEnvelopesPb10.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb10.setProgress((int) cdStamp / 1000);
                        mEnvelopesTimeTv10.setVisibility(View.VISIBLE);
                        mEnvelopesPb10.setVisibility(View.VISIBLE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style3_fcct);
                    } else {
                        mEnvelopesTimeTv10.setVisibility(View.GONE);
                        mEnvelopesPb10.setVisibility(View.GONE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style2_fcct);
                    }
                    // Advances the local clock by the same 1000 ms as the delay below, so
                    // countdowns drop one second per tick.
                    mCurrentTime += 1000;
                    // Schedules the next tick, so the loop runs until dismiss removes it.
                    mHandler.postDelayed(getPlayerRaunnable(), 1000);
                }
            };
        }
        return mRunnable;
    }

    /**
     * 检测点击状态
     *
     * @param index
     * @return true 可以继续拆红包
     */
    private boolean checkState(int index) {
        // Reads the system time again instead of using the tick clock, so the click test does not
        // depend on the loop.
        long currentTime = QuizValueUtil.getSystemTime();
        // A slot with no stored timestamp reads 0 and passes the test below.
        long time = mSpUtil.getLong("envelopes_pkg_" + index, 0);
        // Same test as the tick loop. If the slot was opened 15000 ms ago with a 60000 ms
        // cooldown, the user gets a toast and nothing happens.
        if (currentTime - mChaiCdTime < time) {
            ToastUtil.showShort("倒计时结束后可领取");
            return false;
        }
        return true;
    }

    /**
     * 初始化拆红包
     *
     * @param index
     */
    private void initChaiView(int index) {
        // The toast appears before the request, whether or not the request succeeds.
        ToastUtil.showShort("观看视频获得翻倍奖励");
        // The index picks the slot's reward and is reused below as the key suffix.
        XSBusiSdk.getChaiRedPacketConfig(index, new RedPacketConfigCallback() {
            @Override
            public void onRedPacketConfigGet(RedPacketConfigResult result) {
                // All UI work is posted to the main looper, so views and toasts are updated on the
                // main thread whichever thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a non-null result, code 0 and a non-null config; anything
                        // else falls to the error toast.
                        if (result != null && result.code == 0 && result.config != null) {
                            // Dismissing here also stops the tick loop and reports the window
                            // close before the listener gets the reward.
                            dismiss();
                            if (mListener != null) {
                                mListener.onChaiSucc(result.config);
                            }
                            // Storing the current time starts this slot's cooldown, which both
                            // checkState and the next dialog's tick loop will read.
                            mSpUtil.putLong("envelopes_pkg_" + index, QuizValueUtil.getSystemTime());
                        } else {
                            // No timestamp is written on failure, so the slot stays available. The
                            // server's message is shown if there is one, otherwise a default
                            // toast.
                            if (result != null && !TextUtils.isEmpty(result.msg)) {
                                ToastUtil.showShort(result.msg);
                            } else {
                                ToastUtil.showShort("红包正在路上，请继续答题");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Can be set at any time before a successful callback runs, because the listener is read only
     * at that moment.
     */
    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the reward config after a successful opening; by then the dialog has already been
     * dismissed.
     */
    public interface OnListener {
        void onChaiSucc(RedPacketRewardConfig config);
    }
}
