/*
 * Binds the luck-draw dialog's views into its fields and clears them again, in the ButterKnife
 * pattern. The constructor looks up twenty-six views by id under a source view and writes each
 * into the matching LuckDrawDialog field. These are eight numbered slots of a LinearLayout and two
 * TextViews, plus a start ImageView and a countdown TextView. unbind reverses that by nulling the
 * same fields and dropping the target, and it may run only once per binding. The dialog's fields
 * stay null until a binding has been constructed.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class LuckDrawDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields this binding fills; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private LuckDrawDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content must already
   * be set on its window or the lookups below fail.
   */
  public LuckDrawDialog_ViewBinding(LuckDrawDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws IllegalStateException
   * naming the field from its quoted description when the id is missing under source or the view
   * is not of the given class; a failure partway leaves earlier fields already assigned.
   */
  public LuckDrawDialog_ViewBinding(LuckDrawDialog target, View source) {
    this.target = target;

    // Each of the eight slots is three views: the Bg field is bound as a LinearLayout, and the two
    // reward fields are TextViews; ids and fields follow the same numbering from slot 1 to slot 8.
    target.mBg1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg1_iv, "field 'mBg1Iv'", LinearLayout.class);
    target.mReward1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_iv, "field 'mReward1Iv'", TextView.class);
    target.mReward1Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_tv, "field 'mReward1Tv'", TextView.class);
    target.mBg2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg2_iv, "field 'mBg2Iv'", LinearLayout.class);
    target.mReward2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_iv, "field 'mReward2Iv'", TextView.class);
    target.mReward2Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_tv, "field 'mReward2Tv'", TextView.class);
    target.mBg3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg3_iv, "field 'mBg3Iv'", LinearLayout.class);
    target.mReward3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_iv, "field 'mReward3Iv'", TextView.class);
    target.mReward3Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_tv, "field 'mReward3Tv'", TextView.class);
    target.mBg4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg4_iv, "field 'mBg4Iv'", LinearLayout.class);
    target.mReward4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_iv, "field 'mReward4Iv'", TextView.class);
    target.mReward4Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_tv, "field 'mReward4Tv'", TextView.class);
    target.mBg5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg5_iv, "field 'mBg5Iv'", LinearLayout.class);
    target.mReward5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_iv, "field 'mReward5Iv'", TextView.class);
    target.mReward5Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_tv, "field 'mReward5Tv'", TextView.class);
    target.mBg6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg6_iv, "field 'mBg6Iv'", LinearLayout.class);
    target.mReward6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_iv, "field 'mReward6Iv'", TextView.class);
    target.mReward6Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_tv, "field 'mReward6Tv'", TextView.class);
    target.mBg7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg7_iv, "field 'mBg7Iv'", LinearLayout.class);
    target.mReward7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_iv, "field 'mReward7Iv'", TextView.class);
    target.mReward7Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_tv, "field 'mReward7Tv'", TextView.class);
    target.mBg8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg8_iv, "field 'mBg8Iv'", LinearLayout.class);
    target.mReward8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_iv, "field 'mReward8Iv'", TextView.class);
    target.mReward8Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_tv, "field 'mReward8Tv'", TextView.class);
    // The start control is an ImageView and the countdown is a TextView; both sit outside the
    // numbered slots.
    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.luck_draw_start_btn, "field 'mStartBtn'", ImageView.class);
    target.mCoutDownTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_cout_down_tv, "field 'mCoutDownTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckDrawDialog target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, so the dialog stops referencing these
    // views and any later use of them needs a new binding.
    target.mBg1Iv = null;
    target.mReward1Iv = null;
    target.mReward1Tv = null;
    target.mBg2Iv = null;
    target.mReward2Iv = null;
    target.mReward2Tv = null;
    target.mBg3Iv = null;
    target.mReward3Iv = null;
    target.mReward3Tv = null;
    target.mBg4Iv = null;
    target.mReward4Iv = null;
    target.mReward4Tv = null;
    target.mBg5Iv = null;
    target.mReward5Iv = null;
    target.mReward5Tv = null;
    target.mBg6Iv = null;
    target.mReward6Iv = null;
    target.mReward6Tv = null;
    target.mBg7Iv = null;
    target.mReward7Iv = null;
    target.mReward7Tv = null;
    target.mBg8Iv = null;
    target.mReward8Iv = null;
    target.mReward8Tv = null;
    target.mStartBtn = null;
    target.mCoutDownTv = null;
  }
}
