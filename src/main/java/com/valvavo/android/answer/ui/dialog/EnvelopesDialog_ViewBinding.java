package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

/**
 * Binds the back button and, for each of the ten envelopes, its slot, image, cooldown bar and
 * cooldown text. Every id is required, so a layout missing one throws when binding.
 */
public class EnvelopesDialog_ViewBinding implements Unbinder {
  private EnvelopesDialog target;

  public EnvelopesDialog_ViewBinding(EnvelopesDialog target) {
    // This binds against the whole window, so it must run after the dialog's content view is set.
    // Before that, every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This lets a caller bind against any view holding these ids, not only the dialog's window.
   */
  public EnvelopesDialog_ViewBinding(EnvelopesDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the named type. The quoted field
    // name is what appears in that error.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", LinearLayout.class);
    // The ids are bound in name order (1, 10, 2, …). Each lookup stands alone, so the order has no
    // effect.
    target.mEnvelopes1 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl1, "field 'mEnvelopes1'", RelativeLayout.class);
    target.mEnvelopes10 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl10, "field 'mEnvelopes10'", RelativeLayout.class);
    target.mEnvelopes2 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl2, "field 'mEnvelopes2'", RelativeLayout.class);
    target.mEnvelopes3 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl3, "field 'mEnvelopes3'", RelativeLayout.class);
    target.mEnvelopes4 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl4, "field 'mEnvelopes4'", RelativeLayout.class);
    target.mEnvelopes5 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl5, "field 'mEnvelopes5'", RelativeLayout.class);
    target.mEnvelopes6 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl6, "field 'mEnvelopes6'", RelativeLayout.class);
    target.mEnvelopes7 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl7, "field 'mEnvelopes7'", RelativeLayout.class);
    target.mEnvelopes8 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl8, "field 'mEnvelopes8'", RelativeLayout.class);
    target.mEnvelopes9 = Utils.findRequiredViewAsType(source, R.id.envelopes_rl9, "field 'mEnvelopes9'", RelativeLayout.class);
    // Index n in each group (rl, iv, pb, time_tv) belongs to the same envelope. Renaming one id
    // means renaming its field here and in unbind.
    target.mEnvelopesIv1 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv1, "field 'mEnvelopesIv1'", ImageView.class);
    target.mEnvelopesIv10 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv10, "field 'mEnvelopesIv10'", ImageView.class);
    target.mEnvelopesIv2 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv2, "field 'mEnvelopesIv2'", ImageView.class);
    target.mEnvelopesIv3 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv3, "field 'mEnvelopesIv3'", ImageView.class);
    target.mEnvelopesIv4 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv4, "field 'mEnvelopesIv4'", ImageView.class);
    target.mEnvelopesIv5 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv5, "field 'mEnvelopesIv5'", ImageView.class);
    target.mEnvelopesIv6 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv6, "field 'mEnvelopesIv6'", ImageView.class);
    target.mEnvelopesIv7 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv7, "field 'mEnvelopesIv7'", ImageView.class);
    target.mEnvelopesIv8 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv8, "field 'mEnvelopesIv8'", ImageView.class);
    target.mEnvelopesIv9 = Utils.findRequiredViewAsType(source, R.id.envelopes_iv9, "field 'mEnvelopesIv9'", ImageView.class);
    // Cooldown bars must be ProgressBar views; any other type throws while binding.
    target.mEnvelopesPb1 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb1, "field 'mEnvelopesPb1'", ProgressBar.class);
    target.mEnvelopesPb10 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb10, "field 'mEnvelopesPb10'", ProgressBar.class);
    target.mEnvelopesPb2 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb2, "field 'mEnvelopesPb2'", ProgressBar.class);
    target.mEnvelopesPb3 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb3, "field 'mEnvelopesPb3'", ProgressBar.class);
    target.mEnvelopesPb4 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb4, "field 'mEnvelopesPb4'", ProgressBar.class);
    target.mEnvelopesPb5 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb5, "field 'mEnvelopesPb5'", ProgressBar.class);
    target.mEnvelopesPb6 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb6, "field 'mEnvelopesPb6'", ProgressBar.class);
    target.mEnvelopesPb7 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb7, "field 'mEnvelopesPb7'", ProgressBar.class);
    target.mEnvelopesPb8 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb8, "field 'mEnvelopesPb8'", ProgressBar.class);
    target.mEnvelopesPb9 = Utils.findRequiredViewAsType(source, R.id.envelopes_pb9, "field 'mEnvelopesPb9'", ProgressBar.class);
    // Cooldown text views are bound last. A field added to the dialog needs a line here and a
    // matching null in unbind.
    target.mEnvelopesTimeTv1 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv1, "field 'mEnvelopesTimeTv1'", TextView.class);
    target.mEnvelopesTimeTv10 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv10, "field 'mEnvelopesTimeTv10'", TextView.class);
    target.mEnvelopesTimeTv2 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv2, "field 'mEnvelopesTimeTv2'", TextView.class);
    target.mEnvelopesTimeTv3 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv3, "field 'mEnvelopesTimeTv3'", TextView.class);
    target.mEnvelopesTimeTv4 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv4, "field 'mEnvelopesTimeTv4'", TextView.class);
    target.mEnvelopesTimeTv5 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv5, "field 'mEnvelopesTimeTv5'", TextView.class);
    target.mEnvelopesTimeTv6 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv6, "field 'mEnvelopesTimeTv6'", TextView.class);
    target.mEnvelopesTimeTv7 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv7, "field 'mEnvelopesTimeTv7'", TextView.class);
    target.mEnvelopesTimeTv8 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv8, "field 'mEnvelopesTimeTv8'", TextView.class);
    target.mEnvelopesTimeTv9 = Utils.findRequiredViewAsType(source, R.id.envelopes_time_tv9, "field 'mEnvelopesTimeTv9'", TextView.class);
  }

  /**
   * Clears the fields; a second call throws because the target is already null.
   */
  @Override
  public void unbind() {
    // The target is read into a local before the null check. A second unbind then fails fast
    // instead of writing into a released dialog.
    EnvelopesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder no longer holds the dialog even
    // while fields are being nulled.
    this.target = null;

    // After unbind, the dialog's fields are null; any later access to them throws
    // NullPointerException.
    target.mBackBtn = null;
    target.mEnvelopes1 = null;
    target.mEnvelopes10 = null;
    target.mEnvelopes2 = null;
    target.mEnvelopes3 = null;
    target.mEnvelopes4 = null;
    target.mEnvelopes5 = null;
    target.mEnvelopes6 = null;
    target.mEnvelopes7 = null;
    target.mEnvelopes8 = null;
    target.mEnvelopes9 = null;
    target.mEnvelopesIv1 = null;
    target.mEnvelopesIv10 = null;
    target.mEnvelopesIv2 = null;
    target.mEnvelopesIv3 = null;
    target.mEnvelopesIv4 = null;
    target.mEnvelopesIv5 = null;
    target.mEnvelopesIv6 = null;
    target.mEnvelopesIv7 = null;
    target.mEnvelopesIv8 = null;
    target.mEnvelopesIv9 = null;
    target.mEnvelopesPb1 = null;
    target.mEnvelopesPb10 = null;
    target.mEnvelopesPb2 = null;
    target.mEnvelopesPb3 = null;
    target.mEnvelopesPb4 = null;
    target.mEnvelopesPb5 = null;
    target.mEnvelopesPb6 = null;
    target.mEnvelopesPb7 = null;
    target.mEnvelopesPb8 = null;
    target.mEnvelopesPb9 = null;
    target.mEnvelopesTimeTv1 = null;
    target.mEnvelopesTimeTv10 = null;
    target.mEnvelopesTimeTv2 = null;
    target.mEnvelopesTimeTv3 = null;
    target.mEnvelopesTimeTv4 = null;
    target.mEnvelopesTimeTv5 = null;
    target.mEnvelopesTimeTv6 = null;
    target.mEnvelopesTimeTv7 = null;
    target.mEnvelopesTimeTv8 = null;
    target.mEnvelopesTimeTv9 = null;
  }
}
