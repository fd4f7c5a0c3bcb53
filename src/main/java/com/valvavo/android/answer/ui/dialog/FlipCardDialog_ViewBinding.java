/*
 * Wires FlipCardDialog's view fields to the views in its layout and releases them again, through
 * ButterKnife's Unbinder contract. The constructor resolves each of the thirteen views by id and
 * writes it directly into the dialog's fields, and unbind later sets those same fields back to
 * null. Calls must come in that order: construct first, then unbind at most once.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class FlipCardDialog_ViewBinding implements Unbinder {
  private FlipCardDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content view must
   * already be set or the lookups below will fail.
   */
  public FlipCardDialog_ViewBinding(FlipCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view is not of the given class;
   * the quoted field name only feeds that error message.
   */
  public FlipCardDialog_ViewBinding(FlipCardDialog target, View source) {
    this.target = target;

    target.mMainContainer1 = Utils.findRequiredViewAsType(source, R.id.flip_main_container_1, "field 'mMainContainer1'", RelativeLayout.class);
    target.mCardFront1 = Utils.findRequiredViewAsType(source, R.id.flip_card_front1, "field 'mCardFront1'", RelativeLayout.class);
    target.mCardBack1 = Utils.findRequiredViewAsType(source, R.id.flip_card_back1, "field 'mCardBack1'", RelativeLayout.class);
    target.mMainContainer2 = Utils.findRequiredViewAsType(source, R.id.flip_main_container_2, "field 'mMainContainer2'", RelativeLayout.class);
    target.mCardFront2 = Utils.findRequiredViewAsType(source, R.id.flip_card_front2, "field 'mCardFront2'", RelativeLayout.class);
    target.mCardBack2 = Utils.findRequiredViewAsType(source, R.id.flip_card_back2, "field 'mCardBack2'", RelativeLayout.class);
    target.mMainContainer3 = Utils.findRequiredViewAsType(source, R.id.flip_main_container_3, "field 'mMainContainer3'", RelativeLayout.class);
    target.mCardFront3 = Utils.findRequiredViewAsType(source, R.id.flip_card_front3, "field 'mCardFront3'", RelativeLayout.class);
    target.mCardBack3 = Utils.findRequiredViewAsType(source, R.id.flip_card_back3, "field 'mCardBack3'", RelativeLayout.class);
    target.mAnimBg = Utils.findRequiredViewAsType(source, R.id.flip_anim_bg, "field 'mAnimBg'", ImageView.class);
    target.mEndView = Utils.findRequiredViewAsType(source, R.id.flip_end_view, "field 'mEndView'", RelativeLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.flip_confirm_btn, "field 'mConfirmBtn'", ImageView.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.flip_tips_layout, "field 'mTipsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FlipCardDialog target = this.target;
    // A second unbind call throws here instead of passing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding stops holding the
    // dialog even though the dialog still holds its views until the lines below run.
    this.target = null;

    target.mMainContainer1 = null;
    target.mCardFront1 = null;
    target.mCardBack1 = null;
    target.mMainContainer2 = null;
    target.mCardFront2 = null;
    target.mCardBack2 = null;
    target.mMainContainer3 = null;
    target.mCardFront3 = null;
    target.mCardBack3 = null;
    target.mAnimBg = null;
    target.mEndView = null;
    target.mConfirmBtn = null;
    target.mTipsLayout = null;
  }
}
