/*
 * Shows a full-screen dialog with a single confirm image. Outside touches and the back key are
 * ignored, so the image is the only way for the user to close it. A tap on it calls the optional
 * OnClickSure listener and then dismisses.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;

public class WrongWatchAdDialog extends BaseDialog {

    @BindView(R.id.click_sure)
    ImageView click_sure;
    private Context mContext;

    public OnListener onListener;
    public void setOnListener(OnListener onListener){
        this.onListener = onListener;
    }

    public interface OnListener {
        void OnClickSure();
    }


    public WrongWatchAdDialog(Context context) {
        super(context, R.style.NormalDialog);
        this.mContext = context;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Window size and gravity are applied before outside-touch cancel is turned off.
        setWindowLocation();

        setCanceledOnTouchOutside(false);
    }

    private void setWindowLocation() {
        // Fill the whole screen, content centered
        Window win = this.getWindow();
        // Changes the existing window attributes and writes them back, so only width, height and
        // gravity are altered.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrong_watchad_layout;
    }


    @Override
    protected void initClick() {
        super.initClick();

        click_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is public and may be null. Dismiss happens either way.
               if(onListener!=null){
                    onListener.OnClickSure();
               }
                dismiss();
            }
        });
    }
    /**
     * The empty body makes back presses do nothing.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void processLogic() {
        super.processLogic();

    }

    @Override
    public void dismiss() {

        super.dismiss();
    }
}
