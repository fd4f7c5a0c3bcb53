/*
 * Drives the quiz screen's animations and audio. It builds animator sets for a wobbling red
 * packet, two answer buttons sliding in, and two top banners scrolling in a loop with rotating
 * images. Short sound effects play through a MediaPlayer on background threads, and question audio
 * plays through an ExoPlayer that repeats its single item. attachView must run first, because it
 * creates the ExoPlayer and sets mContext, which the banner listener passes to Glide. The packet
 * and button sets are handed to the view to start. The banner set is started and ended here
 * through setPlayScollAnim and restarts itself on each end while isOpenTips is true.
 */
package com.valvavo.android.answer.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quateto.dtzbs.R;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.presenter.contract.MainQuizContract;
import com.valvavo.android.answer.utils.ScreenUtil;

public class MainQuizPresenter extends BasePresenter<MainQuizContract.View> implements MainQuizContract.Presenter {

    private Context mContext;
    private AnimatorSet mAnswerBtnAnim;

    //点击开红包
    private AnimatorSet mPkgAnim;
    //广告滚动
    private AnimatorSet mScrollingAnim;
    private Handler mQuizHandler;
    private DefaultTrackSelector trackSelector;
    //播放音乐
    private MediaPlayer mediaPlayer;
    /**
     * Created in attachView; playUrl and setPlayWhenReady act on this instance.
     */
    private SimpleExoPlayer mExoPlayer;

    //广告开关
    private boolean isOpenTips = true;
    //广告播放次序
    private int mCurrentScrollTime = 1;

    /**
     * Uses the application context rather than the view's, and builds an adaptive track selector
     * backed by a bandwidth meter before creating the player.
     */
    @Override
    public void attachView(MainQuizContract.View view) {
        super.attachView(view);
        mContext = AppApplication.getContext();
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
        // Repeat-one loops the current item until a new source is prepared in playUrl.
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    /**
     * Three animators of 2000 ms each repeat forever and run together, rocking the image between
     * -20 and 20 degrees while scaling it by up to 5 percent. The set is only handed to the view
     * and not started here.
     */
    @Override
    public void initPkgAnim(ImageView chaiPkgIv) {
        mPkgAnim = new AnimatorSet();
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(chaiPkgIv, "rotation", 0f, -15f, 15f, -20f, 20f, 0f);
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.setDuration(2000);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(chaiPkgIv, "scaleX", 1f, 1.05f, 1.05f, 0.95f, 0.95f, 1f);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setDuration(2000);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(chaiPkgIv, "scaleY", 1f, 1.05f, 1.05f, 0.95f, 0.95f, 1f);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setDuration(2000);
        mPkgAnim.playTogether(rotationAnim, scaleXAnim, scaleYAnim);
        if (mView != null) {
            mView.OnPkgIvAnmin(mPkgAnim);
        }
    }

    /**
     * Each button starts off the right edge, at the screen width plus 460 dp or 500 dp, and slides
     * to 0 in 500 ms. Because both take the same time, the second button moves slightly faster.
     */
    @Override
    public void initAnswerBtnAnim(TextView answerBtn1, TextView answerBtn2) {
        mAnswerBtnAnim = new AnimatorSet();
        ObjectAnimator firstTranX = ObjectAnimator.ofFloat(answerBtn1, "translationX", ScreenUtil.getScreenWidth() + ScreenUtil.dpToPx(460), 0);
        firstTranX.setDuration(500);
        ObjectAnimator secondTranX = ObjectAnimator.ofFloat(answerBtn2, "translationX", ScreenUtil.getScreenWidth() + ScreenUtil.dpToPx(500), 0);
        secondTranX.setDuration(500);
        mAnswerBtnAnim.playTogether(firstTranX, secondTranX);
        if (mView != null) {
            mView.OnAnswerBtnAmin(mAnswerBtnAnim);
        }
    }

    /**
     * Both banners move linearly over 18000 ms to minus the screen width plus 215 dp, and the
     * first also waits 8000 ms before it starts. The listener shows both views on start and hides
     * them on cancel.
     */
    @Override
    public void initTopScollAnim(final ImageView topScollTips1, final ImageView topScollTips2) {
        if (mQuizHandler == null) {
            mQuizHandler = new Handler();
        }
        mScrollingAnim = new AnimatorSet();
        ObjectAnimator first = ObjectAnimator.ofFloat(topScollTips1, "translationX", 0f, -ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(215));
        first.setInterpolator(new LinearInterpolator());
        first.setStartDelay(8000);
        first.setDuration(18000);
        ObjectAnimator second = ObjectAnimator.ofFloat(topScollTips2, "translationX", 0f, -ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(215));
        second.setInterpolator(new LinearInterpolator());
        second.setDuration(18000);

        mScrollingAnim.playTogether(first, second);
        mScrollingAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                topScollTips1.setVisibility(View.VISIBLE);
                topScollTips2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The count rises before the null check, so it advances on every end even when no
                // image is swapped.
                mCurrentScrollTime++;
                if (topScollTips1 == null || topScollTips2 == null) {
                    return;
                }
                int background1;
                int background2;
                // Example: after the first end the count is 2, and 2 % 7 == 2 selects toast3 and
                // toast4. A count of 8 gives 1 and selects toast1 and toast2, while any multiple
                // of 7 falls to the last pair.
                if (mCurrentScrollTime % 7 == 1) {
                    background1 = R.drawable.quiz_img_top_toast1_fcct;
                    background2 = R.drawable.quiz_img_top_toast2_fcct;
                } else if (mCurrentScrollTime % 7 == 2) {
                    background1 = R.drawable.quiz_img_top_toast3_fcct;
                    background2 = R.drawable.quiz_img_top_toast4_fcct;
                } else if (mCurrentScrollTime % 7 == 3) {
                    background1 = R.drawable.quiz_img_top_toast5_fcct;
                    background2 = R.drawable.quiz_img_top_toast6_fcct;
                } else if (mCurrentScrollTime % 7 == 4) {
                    background1 = R.drawable.quiz_img_top_toast7_fcct;
                    background2 = R.drawable.quiz_img_top_toast8_fcct;
                } else if (mCurrentScrollTime % 7 == 5) {
                    background1 = R.drawable.quiz_img_top_toast9_fcct;
                    background2 = R.drawable.quiz_img_top_toast10_fcct;
                } else if (mCurrentScrollTime % 7 == 6) {
                    background1 = R.drawable.quiz_img_top_toast11_fcct;
                    background2 = R.drawable.quiz_img_top_toast12_fcct;
                } else {
                    background1 = R.drawable.quiz_img_top_toast13_fcct;
                    background2 = R.drawable.quiz_img_top_toast14_fcct;
                }
                Glide.with(mContext).load(background1).into(topScollTips1);
                Glide.with(mContext).load(background2).into(topScollTips2);
                if (isOpenTips) {
                    // Restarting from the end callback replays the set from translation 0, so the
                    // first banner again waits its 8000 ms start delay.
                    mScrollingAnim.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                topScollTips1.setVisibility(View.GONE);
                topScollTips2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * The flag is set before end() for a reason. Ending a running set calls onAnimationEnd, which
     * reads isOpenTips, so the loop does not restart; the views stay visible because cancel is not
     * called.
     */
    @Override
    public void setPlayScollAnim(boolean isOpenTips) {
        if (isOpenTips) {
            this.isOpenTips = true;
            if (mScrollingAnim != null) {
                mScrollingAnim.start();
            }
        } else {
            this.isOpenTips = false;
            if (mScrollingAnim != null) {
                mScrollingAnim.end();
            }
        }
    }

    /**
     * Same pattern as the sound-effect player on the main screen. A reused MediaPlayer is reset,
     * loaded from the raw resource and prepared on a new thread; it pauses on completion and
     * resets on error.
     */
    @Override
    public void playRawFile(final int rawId, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    mediaPlayer.reset();
                    AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(rawId);
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.pause();
                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void playUrl(String questionId) {
        String path;
        if (Long.parseLong(questionId) <= 40) {
            path = "asset:///quiz_audio/" + questionId + ".mp3";
        } else {
            path = "http://cdn.quizaudio.example/audio/music/" + questionId + ".mp3";
        }

        // The user agent is built from the app name string, and no transfer listener is passed.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                mContext,
                Util.getUserAgent(mContext, mContext.getString(R.string.app_name_release)),
                null
        );
        MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(path));
        // Preparing replaces whatever source was loaded before, and playWhenReady starts playback
        // once it is buffered; repeat mode then loops it.
        mExoPlayer.prepare(mediaSource);
        mExoPlayer.setPlayWhenReady(true);
    }

    /**
     * Pauses or resumes the current item without preparing it again, and does nothing before
     * attachView has created the player.
     */
    @Override
    public void setPlayWhenReady(boolean isReady) {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(isReady);
        }
    }

}
