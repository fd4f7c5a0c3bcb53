/*
 * Connects a ForecastTurntableDialog's annotated fields to views found in a source view, by
 * default the dialog window's decor view, and routes taps on both start buttons to the dialog's
 * OnClick. The constructor must run after the layout is in place, since Butter Knife fails each
 * required lookup whose id is absent or whose view has the wrong type. unbind reverses this once:
 * it nulls the fields and removes the two click listeners it kept references to.
 */
package com.valvavo.android.answer.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

public class ForecastTurntableDialog_ViewBinding implements Unbinder {
    private ForecastTurntableDialog target;

    /**
     * Kept only so that unbind can remove the click listeners set on them.
     */
    private View startBtn1View;
    private View startBtn2View;

    public ForecastTurntableDialog_ViewBinding(ForecastTurntableDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForecastTurntableDialog_ViewBinding(final ForecastTurntableDialog target, View source) {
        this.target = target;

        target.mTurntable = Utils.findRequiredViewAsType(source, R.id.forecast_turntable_iv, "field 'mTurntable'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.forecast_start_btn_1, "field 'mStartBtn1' and method 'OnClick'");
        target.mStartBtn1 = Utils.castView(view, R.id.forecast_start_btn_1, "field 'mStartBtn1'", ImageView.class);
        startBtn1View = view;
        // DebouncingOnClickListener drops repeated taps that arrive before it re-enables clicks.
        // The tapped view is ignored, because OnClick takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.forecast_start_btn_2, "field 'mStartBtn2' and method 'OnClick'");
        target.mStartBtn2 = Utils.castView(view, R.id.forecast_start_btn_2, "field 'mStartBtn2'", TextView.class);
        startBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.forecast_guide_iv, "field 'mGuideIv'", ImageView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.pkg_scroll_layout,
                "field 'mScrollLayout'", VerticalScrollLayout.class);

    }

    @Override
    public void unbind() {
        ForecastTurntableDialog target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTurntable = null;
        target.mStartBtn1 = null;
        target.mStartBtn2 = null;
        target.mGuideIv = null;
        target.mScrollLayout = null;

        // Removing the listeners means the views no longer hold the dialog through these anonymous
        // classes.
        startBtn1View.setOnClickListener(null);
        startBtn1View = null;
        startBtn2View.setOnClickListener(null);
        startBtn2View = null;
    }
}
