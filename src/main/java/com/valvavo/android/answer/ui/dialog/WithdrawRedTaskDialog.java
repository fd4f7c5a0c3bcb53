/*
 * Shows a red-task withdrawal prompt built from a LocalRedTask and the signed-in user's profile,
 * and moves that task forward through XSBusiSdk. Callers pass the task, an entry type and an
 * optional close listener through the setters. processLogic reads those values to choose the
 * pending or finished artwork, to show or hide the cancel text, and to start a countdown for a
 * status-1 task that has time left. The confirm button reports a status-0 task and waits for the
 * SDK callback, or posts a UserAmountMsg at once for any other status. All handler work runs on
 * the main looper, and dismiss drops queued handler work before it posts a RedTaskMsg of type 2.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.event.RedTaskMsg;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.RedTaskReportCallback;
import com.valrera.android.xsbusi.module.LocalRedTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRedTaskDialog extends BaseDialog {

    @BindView(R.id.withdraw_anim_bg)
    ImageView mAnimBg;
    @BindView(R.id.withdraw_03_title)
    ImageView mTitleIv;
    @BindView(R.id.withdraw_price_tv)
    TextView mPriceTv;
    @BindView(R.id.withdraw_userimg)
    ImageView mUserImg;
    @BindView(R.id.withdraw_username)
    TextView mUserName;

    @BindView(R.id.withdraw_03_answer_num)
    TextView mAnswerNumTv;
    @BindView(R.id.withdraw_03_complete_iv)
    ImageView mCompleteIv;
    @BindView(R.id.withdraw_03_complete_tv)
    TextView mCompleteTv;

    @BindView(R.id.withdraw_confirm_btn)
    ImageView mConfirmIv;
    @BindView(R.id.withdraw_cancle_btn)
    TextView mCancleTv;

    @BindView(R.id.withdraw_time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.withdraw_time_tv)
    TextView mTimeTv;

    private Animation mRotateAnim;

    Handler mHandler;
    /**
     * A null task leaves the task views untouched in processLogic and makes the confirm button do
     * nothing.
     */
    LocalRedTask mReadTask;
    private SimpleDateFormat mSdf;
    private SharedPreferencesUtil mSpUtil;

    /**
     * A value of 1 shows the cancel text. Every other value, including the default 0, hides it.
     */
    private int mEnterType = 0;
    /**
     * Remaining milliseconds until the task expires. Each countdown tick subtracts 1000.
     */
    private long mCountDownTime;
    private Runnable mCountDownRunnable;

    private OnListener mListener;
    public WithdrawRedTaskDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSpUtil = SharedPreferencesUtil.getInstance();

        // The milliseconds are formatted as a Date in GMT, so HH:mm:ss reads as a duration and not
        // as a local clock time. For example, 3725000 ms shows as 01:02:05.
        mSdf = new SimpleDateFormat("HH:mm:ss");
        mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Bound to the main looper, so both countdown ticks and SDK results touch views on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed, with no easing at the
        // start or end of each turn.
        mRotateAnim.setInterpolator(lin);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mConfirmIv.setOnClickListener((view) -> {
            // Returns early when FastClickUtil reports a fast click, so a quick double tap does
            // not send the report twice.
            if (FastClickUtil.isFastClick()) {
                return;
            }

            if (mReadTask != null) {
                // Only a status-0 task is reported to the SDK first. The dialog stays open until
                // the result arrives.
                if (mReadTask.status == 0) {
                    XSBusiSdk.reportRedTask(mReadTask, new RedTaskReportCallback() {
                        @Override
                        public void onRedTaskReportResult(final LocalRedTask task) {
                            // The result is posted to mHandler so that the toast, the bus post and
                            // dismiss run on the main looper, whatever thread delivers the
                            // callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null result means the report failed. The code logs an
                                    // event tagged with the task's sid, shows a network-error
                                    // toast, and leaves the dialog open so the user can tap again.
                                    if (task == null) {
                                        XSSdk.onEvent("TASK_REPORT_ERROR:"+mReadTask.sid);
                                        ToastUtil.showLong("领取任务失败，请检查您的网络链接");
                                    } else {
                                        // Uses the id of the task held by the dialog, not the id
                                        // of the task returned by the callback.
                                        XSBusiSdk.onRedTaskShow(mReadTask.id);

                                        UserAmountMsg msg = new UserAmountMsg().setType(6);
                                        RxBus.getInstance().post(msg);
                                        dismiss();
                                    }
                                }
                            });
                        }
                    });
                } else if (mReadTask.status == 1) {
                    // A status-1 task skips the report and posts the same type-6 message as a
                    // successful report.
                    UserAmountMsg userAmountMsg = new UserAmountMsg().setType(6);
                    RxBus.getInstance().post(userAmountMsg);
                    dismiss();
                } else {
                    // Every other status, including 2 (which processLogic draws as finished),
                    // posts a type-2 message.
                    UserAmountMsg userAmountMsg = new UserAmountMsg().setType(2);
                    RxBus.getInstance().post(userAmountMsg);
                    dismiss();
                }
            }
        });

        mCancleTv.setOnClickListener((view) -> {
            if(FastClickUtil.isFastClick()){
                return;
            }
            // The listener is optional. The close event and dismiss still happen without it.
            if(mListener != null) {
                mListener.OnClose();
            }

            XSSdk.onEvent("Answer", "{\"Answer\":\"Answer4\"}");
            dismiss();
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mAnimBg.setAnimation(mRotateAnim);


        initUser();

        // Entry type 1 is the only case that offers the cancel text.
        if (mEnterType == 1) {
            mCancleTv.setVisibility(View.VISIBLE);
        } else {
            mCancleTv.setVisibility(View.GONE);
        }

        if (mReadTask != null) {
            LogUtil.e("ReadTask", "onRedTaskShow:"+mReadTask.id+"\tstatus="+mReadTask.status);
            XSBusiSdk.onRedTaskShow(mReadTask.id);
            // Removes any tick left queued by an earlier show before a new one may be posted.
            // Because getCountDownRaunnable always returns the same instance, this stops two
            // countdowns from running at once.
            mHandler.removeCallbacks(getCountDownRaunnable());
            // Status 2 is drawn as finished. Statuses 0 and 1 get the pending title, the grey
            // completion text and the start button.
            if (mReadTask.status != 2) {
                mTitleIv.setImageResource(R.mipmap.withdraw_img_03_title1_fcct);
                mCompleteIv.setImageResource(R.mipmap.withdraw_img_03_uncomplete_fcct);
                mCompleteTv.setTextColor(getContext().getResources().getColor(R.color.color_FFC0C0C0));
                mConfirmIv.setImageResource(R.mipmap.withdraw_img_03start_btn_fcct);

                if(mReadTask.status == 0) {
                    mTimeLayout.setVisibility(View.GONE);
                } else {
                    // The countdown runs only for status 1 with a future expiry. For example, an
                    // expiry 10000 ms ahead sets mCountDownTime to 10000, and the first tick shows
                    // 00:00:10.
                    if(mReadTask.expiredTime > QuizValueUtil.getSystemTime()) {
                        mTimeLayout.setVisibility(View.VISIBLE);
                        mCountDownTime = mReadTask.expiredTime - QuizValueUtil.getSystemTime();
                        LogUtil.e("ReadTask", "onRedTaskShow mCountDownTime="+mCountDownTime);
                        mHandler.post(getCountDownRaunnable());
                    } else {
                        mTimeLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                mTitleIv.setImageResource(R.mipmap.withdraw_img_03_title2_fcct);
                mCompleteIv.setImageResource(R.mipmap.withdraw_img_03_complete_fcct);
                mCompleteTv.setTextColor(getContext().getResources().getColor(R.color.color_FFFE6B4B));
                mConfirmIv.setImageResource(R.mipmap.withdraw_img_03end_btn_fcct);

                mTimeLayout.setVisibility(View.GONE);
            }

            // A null amount leaves the price blank but falls back to the fixed 0.3 text on the
            // next line.
            mPriceTv.setText(mReadTask.amount != null? mReadTask.amount:"");
            mCompleteTv.setText(mReadTask.amount != null? mReadTask.amount + "元微信打款到账":"0.3元微信打款到账");
            mAnswerNumTv.setText("答对" + mReadTask.taskCount + "题发起打款");

        }
    }

    /**
     * For a signed-in user with no cached avatar, this parses XSSdk.getUserInfo() as JSON and
     * caches the nickname and avatar in preferences before loading the image. If parsing throws,
     * the code prints the stack trace and Glide still loads whatever userImg holds. Users who are
     * not signed in get the default head image and a guest label.
     */
    private void initUser() {
        if (mSpUtil.getBoolean("user_is_login", false)) {
            String userImg = mSpUtil.getString("user_head_img");
            if (userImg == null || userImg.equals("")) {
                try {
                    JSONObject userObj = new JSONObject(XSSdk.getUserInfo());
                    mSpUtil.putBoolean("user_is_login", true);
                    mSpUtil.putString("user_nike_name", userObj.optString("wx_uname"));
                    mSpUtil.putString("user_head_img", userObj.optString("wx_uavatar"));
                    userImg = userObj.optString("wx_uavatar");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Glide.with(getContext())
                    .load(userImg)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.mipmap.setting_img_default_head_fcct)
                    .into(mUserImg);

            // Reads the nickname after the possible refresh above, so a freshly fetched name shows
            // on the first open.
            mUserName.setText(mSpUtil.getString("user_nike_name"));
        } else {
            mUserImg.setImageResource(R.mipmap.setting_img_default_head_fcct);
            mUserName.setText("游客");
        }
    }

    public void setRedTask(LocalRedTask task) {
        mReadTask = task;
    }

    public void setEnterType(int type) {
        mEnterType = type;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_03_fcct;
    }

    /**
     * Creates the Runnable lazily and keeps one instance. That way removeCallbacks in processLogic
     * and postDelayed here refer to the same object. With a new instance on each call,
     * removeCallbacks would miss ticks that are already queued.
     */
    protected Runnable getCountDownRaunnable() {
        if(mCountDownRunnable == null) {
            mCountDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // Ticks continue while at least 900 ms remain. For example, 2500 shows
                    // 00:00:02 and becomes 1500, then shows 00:00:01 and becomes 500. The next
                    // tick takes the else branch: it hides the timer row, posts RedTaskMsg type 1
                    // and dismisses.
                    if (mCountDownTime >= 900) {
                        mTimeTv.setText(mSdf.format(new Date(mCountDownTime)));

                        mCountDownTime = mCountDownTime - 1000;
                        mHandler.postDelayed(getCountDownRaunnable(), 1000);
                    } else {
                        mTimeLayout.setVisibility(View.GONE);
                        RedTaskMsg redTaskMsg = new RedTaskMsg().setType(1);
                        RxBus.getInstance().post(redTaskMsg);
                        // The isShowing check avoids calling dismiss on a dialog that is no longer
                        // on screen.
                        if(WithdrawRedTaskDialog.this.isShowing()) {
                            dismiss();
                        }
                    }
                }
            };
        }

        return mCountDownRunnable;
    }

    @Override
    public void dismiss() {
        if(mHandler != null) {
            // Clearing all callbacks drops pending countdown ticks and any SDK result that has not
            // run yet, so a closed dialog does not act later. Every dismiss path (confirm, cancel
            // or countdown end) then posts RedTaskMsg type 2. At countdown end this comes after
            // the type-1 message.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();

        RedTaskMsg redTaskMsg = new RedTaskMsg().setType(2);
        RxBus.getInstance().post(redTaskMsg);
    }

    /**
     * Called from the cancel text before the dialog dismisses itself.
     */
    public interface OnListener {
        void OnClose();
    }
}
