/*
 * Shows a full-screen notice with a tips text and one confirm button. The button calls
 * OnListener.OnClickSure and then dismisses the dialog. Touches outside the dialog and the back
 * key do not close it.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;

public class TiXianWatchAdDialog extends BaseDialog {

    public OnListener onListener;
    /**
     * Default message, replaced by setTipsContent; it is read only in initData.
     */
    private String tipsContent="当前账户余额不足，请继续答题再来提现吧！";

    public TiXianWatchAdDialog(Context context) {
        super(context,R.style.NormalDialog);
    }
    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The text is written only here, so setTipsContent takes effect only if it is called
        // before initData runs. If the view is not found, this step is skipped.
        TextView tv=findViewById(R.id.tv_tixian_tips);
        if(tv!=null){
            tv.setText(tipsContent);
        }
        setWindowLocation();
        setCanceledOnTouchOutside(false);

    }

    private void setWindowLocation() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
    }
    @Override
    protected void initClick() {
        super.initClick();
        // The confirm view is looked up by id instead of being a bound field. Its click notifies
        // the listener if one is set and always dismisses.
        findViewById(R.id.click_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.OnClickSure();
                }
                dismiss();
            }
        });


    }

    @Override
    protected void processLogic() {
        super.processLogic();

    }

    /**
     * Empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Changes only the stored string; text already shown is not updated.
     */
    public void setTipsContent(String tipsContent) {
        this.tipsContent=tipsContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tixian_watchad_layout;
    }

    public interface OnListener {
        void OnClickSure();//点击确认
    }
}
