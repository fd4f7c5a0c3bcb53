/*
 * Holds a fragment and a red-packet reward result, and when run it either shows the result's error
 * message or publishes the user's new amount and reloads the question view.
 */
package com.valvavo.android.answer.ui.fragment;

import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

class MainQuizFragment$1
  implements Runnable
{
  final MainQuizFragment fragment;
  final RedPacketRewardResult redPacketRewardResult;

  MainQuizFragment$1(MainQuizFragment fragment, RedPacketRewardResult redPacketRewardResult)
  {
    this.fragment = fragment;
    this.redPacketRewardResult = redPacketRewardResult;
  }
  
  public void run()
  {
    // A non-zero code shows msg and returns early, so neither the amount message nor the reload
    // happens on failure.
    if (redPacketRewardResult.code != 0)
    {
      ToastUtil.showShort(redPacketRewardResult.msg);
      return;
    }
    // The amount is read from XSBusiSdk at run time and posted with type 1 before the reload.
    RxBus.getInstance().post(new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount()));
    fragment.OnLoadQuestionView();
  }
}
