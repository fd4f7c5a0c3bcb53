/*
 * Displays a full-screen simulated ad screen. Its title text and whether the skip button shows
 * depend on an ad type set with setLayoutChange. Each of the three buttons (skip, complete, load
 * failure) passes its outcome to the OnListener and then dismisses. Touches outside the dialog and
 * the back key do not close it.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseDialog;

public class TextWatchAdDialog extends BaseDialog {

    @BindView(R.id.jump_show_ad)
    Button jump_show_ad;
    @BindView(R.id.close_show_ad)
    Button close_show_ad;
    @BindView(R.id.change_text_title_content)
    TextView change_text_title_content;

    @BindView(R.id.ad_load_faile)
    Button ad_load_faile;

    private Context mContext;
    public OnListener onListener;
    /**
     * Read only in processLogic, so setLayoutChange must be called before that runs. Type 1 shows
     * the skip button and types 2 and 3 hide it; any other value leaves the title and button as
     * the layout defines them.
     */
    private int adType = 1;//1 全屏视频 2 激励视频 3 插屏

    public TextWatchAdDialog(Context context) {
        super(context,R.style.NormalDialog);
        mContext=context;
    }
    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);

    }
    /**
     * Only stores the type; the screen changes when processLogic next runs.
     */
    public void setLayoutChange(int adType){
        this.adType=adType;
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
        // Each handler calls the listener only if one is set and then always dismisses, so the
        // dialog can still close when no listener is registered.
        jump_show_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.OnClickJumpVideo();
                }
                dismiss();
            }
        });
        close_show_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.OnClickComplete();
                }
                dismiss();
            }
        });
        // Lets a test trigger the load-failure path through OnClickAdLoadFaile without a real ad.
        ad_load_faile.setOnClickListener(new View.OnClickListener() {//模拟广告加载失败

            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.OnClickAdLoadFaile();
                }
                dismiss();
            }
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // For example, adType 2 sets the incentive-video title and makes the skip button GONE,
        // leaving only the complete and load-failure buttons.
        if(adType==1){
            change_text_title_content.setText("模拟(全屏视频)广告内容正在展示");
            jump_show_ad.setVisibility(View.VISIBLE);
        }else if(adType==2){
            change_text_title_content.setText("模拟(激励视频)广告内容正在展示");
            jump_show_ad.setVisibility(View.GONE);
        }else if(adType==3){
            change_text_title_content.setText("模拟(插屏)广告内容正在展示");
            jump_show_ad.setVisibility(View.GONE);
        }

    }

    /**
     * Empty so the back key cannot close the dialog; it closes only through one of the three
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.test_watch_ad;
    }

    /**
     * Callbacks for the three buttons; one of them fires per tap, before the dialog is dismissed.
     */
    public interface OnListener {
        void OnClickJumpVideo();//跳过视频
        void OnClickAdLoadFaile();//加载广告失败
        void OnClickComplete();//完成观看广告
    }
}
