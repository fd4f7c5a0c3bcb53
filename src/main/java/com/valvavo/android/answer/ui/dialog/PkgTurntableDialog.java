/*
 * Shows a full-screen lucky wheel, asks XSBusiSdk for a draw result, spins the wheel to a segment
 * that matches the result, and then opens a follow-up dialog. processLogic first fills the wheel
 * labels from mLuckDrawList, then calls luckDraw with mTotalAnswerTrue. The SDK callback is posted
 * through mHandler so that the wheel is handled on the handler's thread. When the wheel stops, the
 * listener opens either a WithdrawRedTaskDialog for a returned red task or a LuckDrawRewardDialog
 * for the stored reward, and then closes this dialog. setEnterNum and setLuckDrawList must be
 * called before processLogic, which reads both.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.TimeUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.turntableview.LuckyPlateView;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class PkgTurntableDialog extends BaseDialog {

  @BindView(R.id.pkg_turntable_view)
  LuckyPlateView mTurntableView;

  /**
   * Created in initData; it runs the SDK result and is cleared of pending posts in dismiss.
   */
  private Handler mHandler;

  private List<LuckDrawReward> mLuckDrawList;

  /**
   * Picks the daily milestone in saveRecord: 1 flags the 100-answer reward and 2 flags the
   * 200-answer reward.
   */
  private int mEnterNum = 1;
  private int mTotalAnswerTrue = 1;
  private LuckDrawRewardDialog mRewardDialog;
  /**
   * Set only after a successful draw without a red task; the stop listener uses it to fill the
   * reward dialog.
   */
  private LuckDrawResult mReward;
  /**
   * Non-null once the SDK returns a red task; it chooses which branch the stop listener takes.
   */
  private LocalRedTask mRedTask;

  public interface OnClickListener {
    void ToMinePage();

    void OnStartRewardAnim();
  }
  private OnClickListener mListener;

  public PkgTurntableDialog(Context context) {
    super(context, R.style.NormalDialog);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_pkg_turntable_fcct;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setWindowLocation();
    mHandler = new Handler();
  }

  private void setWindowLocation() {
    Window window = getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.gravity = Gravity.CENTER;
    window.setAttributes(wl);
  }

  @Override
  protected void initWidget() {
    super.initWidget();

    mTurntableView.setOnRotatingStopListener(new LuckyPlateView.OnRotatingStopListener() {
      @Override
      public void onStop(int resultIndex) {
        // A red task takes priority: the listener logs an event and opens the withdraw dialog
        // instead of the reward dialog.
        if(mRedTask!=null){
          QuizRecordBean quizRecord = DBManager.getInstance().getQuizRecord();
          // If nothing is stored, an empty QuizRecordBean is used so that getTotalTrueAnswer can
          // still be called for the event text.
          if (quizRecord == null) {
            quizRecord = new QuizRecordBean();
          }

          // Status 1 logs ShowTime, status 2 logs StratTime, and any other status logs
          // CompleteTime; the rest of the payload is the same in all three.
          if (mRedTask.status ==1) {
            XSSdk.onEvent("Seep", "{\"Seep_" + mRedTask.id + "\":\"ShowTime:" +
            QuizValueUtil.getSystemTime() + "/Balance:" + XSBusiSdk.getUserAmount() + "/TotalAnser:" + quizRecord.getTotalTrueAnswer() + "/Path:DailyLuckDraw/sid=" + mRedTask.sid + "\"}");
          } else if (mRedTask.status == 2) {
            XSSdk.onEvent("Seep", "{\"Seep_" + mRedTask.id + "\":\"StratTime:" +
            QuizValueUtil.getSystemTime() + "/Balance:" + XSBusiSdk.getUserAmount() + "/TotalAnser:" + quizRecord.getTotalTrueAnswer() + "/Path:DailyLuckDraw/sid=" + mRedTask.sid + "\"}");
          } else {
            XSSdk.onEvent("Seep", "{\"Seep_" + mRedTask.id + "\":\"CompleteTime:" +
            QuizValueUtil.getSystemTime() + "/Balance:" + XSBusiSdk.getUserAmount() + "/TotalAnser:" + quizRecord.getTotalTrueAnswer() + "/Path:DailyLuckDraw/sid=" + mRedTask.sid + "\"}");
          }
         WithdrawRedTaskDialog withdrawRedTaskDialog=new WithdrawRedTaskDialog(getContext());
          withdrawRedTaskDialog.setRedTask(mRedTask);
          withdrawRedTaskDialog.show();
        }else{
          // The amount shown comes from the stored "luck_reward_value" (default 1) and overwrites
          // the SDK's rewardValue; for example, a stored 2.5 is shown as "2.5".
          float luckValue= LogInMmkv.getFloat("luck_reward_value",1f);
          mReward.rewardValue=luckValue+"";
          getRewardDialog().setLuckDrawReward(mReward).setNextNum(-1).show();
        }

        // Closing here also drops pending handler posts and the wheel's animation listener.
        dismiss();
      }
    });
  }

  @Override
  protected void processLogic() {
    super.processLogic();
    // Runs before the draw so the wheel has its labels before it can spin.
    initReward();
    try {
      XSBusiSdk.luckDraw(mTotalAnswerTrue, new LuckDrawCallback() {
        @Override
        public void onLuckDrawComplete(LuckDrawResult luckDrawResult) {
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              if(luckDrawResult.redTask!=null) {
                mRedTask=luckDrawResult.redTask;
                // With a red task the wheel always stops on index 6, and saveRecord is not called.
                mTurntableView.startRotating(6);
              }else {
                // Code 0 means the draw succeeded; any other code only shows the SDK message, and
                // the wheel does not spin.
                if (luckDrawResult.code == 0) {
                  saveRecord();
                  XSSdk.onEvent("Arrive", "{\"Turntable\":\"ShowTime=" + QuizValueUtil.getSystemTime() + "/Balance=" +
                      QuizValueUtil.getInstance().getAccountBalance() + "/TotalAnser=" + mTotalAnswerTrue + "\"}");
                  // The landing segment only reflects the reward type: type 1 lands on 1 or 6, and
                  // any other type on 4 or 5. nextInt(10) returns 0 to 9, and five of those values
                  // are even, so each choice has an even chance.
                  int segment = 1;
                  if (luckDrawResult.rewardType == 1) {
                    if (new Random().nextInt(10) % 2 == 0) {
                      segment = 1;
                    } else {
                      segment = 6;
                    }
                  } else {
                    if (new Random().nextInt(10) % 2 == 0) {
                      segment = 4;
                    } else {
                      segment = 5;
                    }
                  }
                  mTurntableView.startRotating(segment);
                  mReward=luckDrawResult;
                } else {
                  ToastUtil.showShort(luckDrawResult.msg);
                }
              }
            }
          });
        }
      });
    }catch (Exception e){
      // If luckDraw throws, the dialog shows a toast and closes without spinning.
      ToastUtil.showShort("红包正在路上，请继续答题");
      dismiss();
    }
  }
private void  saveRecord(){
  // Today's date, formatted from QuizValueUtil's clock, is the key for the daily record.
  String todayDate = TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime()));

  //保存每日进度任务记录
  DailyTaskRecordBean dailyTaskRecord = DBManager.getInstance().getDailyTaskRecord(todayDate);
  // If there is no record for today, nothing is saved.
  if (dailyTaskRecord != null) {
    // Only the milestone that matches mEnterNum is flagged, and only once today's count has
    // reached it. For example, mEnterNum 2 with 150 answers changes no flag, but the record is
    // still saved.
    if (dailyTaskRecord.getTodayAnswerNum() >= 100 && mEnterNum == 1) {
      dailyTaskRecord.setReweard100State(1);
    }
    if (dailyTaskRecord.getTodayAnswerNum() >= 200 && mEnterNum == 2) {
      dailyTaskRecord.setReweard200State(1);
    }
    DBManager.getInstance().saveDailyTaskRecord(dailyTaskRecord);
  }
}

  private void initReward() {
    // Without a list, the wheel keeps whatever labels it already has.
    if (mLuckDrawList == null) {
      return;
    }
    List<String> textList = new ArrayList<>();
    List<Bitmap> bitmapList = new ArrayList<>();
    // Builds one label and one image per reward, in list order: rewardType 1 gets the cash-reward
    // text and the style1 image, and every other type gets the withdrawal-eligibility text and the
    // style2 image.
    for (int i = 0; i < mLuckDrawList.size(); i++) {
      if (mLuckDrawList.get(i).rewardType == 1) {
        textList.add("现金奖励");
        bitmapList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.quiz_img_pkg_style1_fcct));
      } else {
        textList.add("提现资格");
        bitmapList.add(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.quiz_img_pkg_style2_fcct));
      }
    }
    mTurntableView.setItemTextStrList(textList);
    mTurntableView.setItemBitmapList(bitmapList);
  }

  public void setEnterNum(int enterNum,int totalAnswerTrue) {
    mEnterNum = enterNum;
    mTotalAnswerTrue=totalAnswerTrue;
  }

  public void setLuckDrawList(List<LuckDrawReward> luckDrawList) {
    mLuckDrawList = luckDrawList;
  }

  /**
   * The dialog is created once and then reused. Its listener reads mListener each time it is
   * called, so a later setListener still takes effect.
   */
  private LuckDrawRewardDialog getRewardDialog() {
    if (mRewardDialog == null) {
      mRewardDialog = new LuckDrawRewardDialog(getContext());
      mRewardDialog.setOnListener(new LuckDrawRewardDialog.OnListener() {
        @Override
        public void ToMinePage() {
          if (mListener != null) {
            mListener.ToMinePage();
          }
        }

        @Override
        public void OnStartRewardAnim() {
          if (mListener != null) {
            mListener.OnStartRewardAnim();
          }
        }
      });
    }
    return mRewardDialog;
  }

  public void setListener(OnClickListener listener) {
    mListener = listener;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    if (mHandler != null) {
      // Drops a draw result that was posted but has not yet run, so it cannot spin the wheel of a
      // closed dialog.
      mHandler.removeCallbacksAndMessages(null);
    }
    if (mTurntableView != null) {
      mTurntableView.removeAnimationListener();
    }
  }
}
