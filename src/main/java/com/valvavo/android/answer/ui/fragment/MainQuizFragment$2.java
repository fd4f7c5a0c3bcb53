/*
 * When run, shows the config result's msg as a long toast and then reloads the fragment's question
 * view. It does both whatever the result says, since nothing here checks a code.
 */
package com.valvavo.android.answer.ui.fragment;

import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;

class MainQuizFragment$2
  implements Runnable
{
  final MainQuizFragment fragment;
  final RedPacketConfigResult redPacketConfigResult;

  MainQuizFragment$2(MainQuizFragment fragment, RedPacketConfigResult redPacketConfigResult)
  {
    this.fragment = fragment;
    this.redPacketConfigResult = redPacketConfigResult;
  }
  
  public void run()
  {
    ToastUtil.showLong(redPacketConfigResult.msg);
    fragment.OnLoadQuestionView();
  }
}
