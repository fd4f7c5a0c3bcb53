package com.valvavo.android.answer.presenter.contract;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavo.android.answer.base.BaseContract;

/**
 * Quiz tab: question audio, sound effects and the screen's animations.
 */
public interface MainQuizContract {

    interface View extends BaseContract.BaseView {
        void OnLoadQuestionView();

        void OnReloadQuestionView();

        /**
         * Hands over the package shake animation built by initPkgAnim.
         */
        void OnPkgIvAnmin(AnimatorSet animatorSet);

        /**
         * Hands over the answer buttons' slide-in built by initAnswerBtnAnim.
         */
        void OnAnswerBtnAmin(AnimatorSet animatorSet);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The built set is handed back through View.OnPkgIvAnmin.
         */
        void initPkgAnim(ImageView chaiPkgIv);

        /**
         * The built set is handed back through View.OnAnswerBtnAmin.
         */
        void initAnswerBtnAnim(TextView answerBtn1, TextView answerBtn2);

        void initTopScollAnim(ImageView topScollTips1, ImageView topScollTips2);

        void setPlayScollAnim(boolean isOpenTips);

        /**
         * Context is the last argument here, unlike MainActivityContract.playRawFile.
         */
        void playRawFile(int rawId, Context context);

        /**
         * Plays a question's audio in a loop; audio is the question id.
         */
        void playUrl(String audio);

        void setPlayWhenReady(boolean isReady);
    }
}
