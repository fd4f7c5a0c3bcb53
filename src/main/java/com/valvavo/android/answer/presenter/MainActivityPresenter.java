/*
 * Presents the main screen's sounds, notification line and red-packet count. Raw sound resources
 * are played on a fresh background thread through one reused MediaPlayer. A coloured HTML
 * notification line is built from a random surname and an amount and rank chosen by progress. The
 * screen also polls how many of ten packet slots stored in SharedPreferences are out of cooldown.
 * Polling uses one cached Runnable posted on a Handler, which reposts itself every 2.5 seconds
 * until all ten slots are free. Every view call is skipped while mView is null.
 */
package com.valvavo.android.answer.presenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.presenter.contract.MainActivityContract;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

import java.util.Random;

public class MainActivityPresenter extends BasePresenter<MainActivityContract.View> implements MainActivityContract.Presenter {

    /**
     * Created lazily on the first playRawFile call and reused afterwards, so the threads started
     * by separate calls all drive this same instance.
     */
    private MediaPlayer mediaPlayer;
    private Runnable mChaiPkgNumRunnable;
    private Handler mHandler;
    private SharedPreferencesUtil mSpUtil;

    @Override
    public void playRawFile(final Context context, final int rawId) {
        // Each call starts its own thread, so the blocking prepare() never runs on the caller's
        // thread.
        new Thread(() -> {
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // reset returns the player to the idle state, so setDataSource is accepted even
                // after an earlier clip finished or failed.
                mediaPlayer.reset();
                AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(rawId);
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
                // Completion only pauses the player and never releases it, so the next call can
                // reset and reuse it.
                mediaPlayer.setOnCompletionListener(mp -> mediaPlayer.pause());
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                    // Returning false reports the error as unhandled, so the player also calls the
                    // completion listener afterwards.
                    return false;
                });
            } catch (Exception e) {
                // Any failure, such as a missing resource or a failed prepare, is only printed;
                // the caller gets no result either way.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Picks a surname at random, masks it with "**", and picks the amount and rank from progress.
     * In mode 0 only progress 2, 6, 9 and 14 change the defaults of 300元 and rank 340. Other modes
     * map progress up to 34, and any other value keeps 300元 but uses rank 940. Example: mode 1
     * with progress 9 gives 100元 and rank 160.
     */
    @Override
    public void prepareNotifi(int progress) {
        String[] lastNames = {"王", "杨", "马", "赵", "魏", "孙", "周", "吴", "曹", "蒋"};
        // nextInt(10) returns 0 to 9, one index for each of the ten surnames.
        int index = new Random().nextInt(10);
        String name = lastNames[index];
        name = name += "**";
        String withdrawVluae = "300元";
        String rankVal = "340";
        int sdkWithdrawMode = QuizValueUtil.getInstance().getSdkWithdrawMode();
        if (sdkWithdrawMode == 0) {
            switch (progress) {
                case 2:
                    withdrawVluae = "0.3元";
                    rankVal = "100";
                    break;
                case 6:
                    withdrawVluae = "100元";
                    rankVal = "120";
                    break;
                case 9:
                    withdrawVluae = "150元";
                    rankVal = "160";
                    break;
                case 14:
                    withdrawVluae = "200元";
                    rankVal = "240";
                    break;
            }
        } else {
            switch (progress) {
                case 2:
                    withdrawVluae = "0.3元";
                    rankVal = "100";
                    break;
                case 6:
                    withdrawVluae = "70元";
                    rankVal = "120";
                    break;
                case 9:
                    withdrawVluae = "100元";
                    rankVal = "160";
                    break;
                case 14:
                    withdrawVluae = "130元";
                    rankVal = "240";
                    break;
                case 19:
                    withdrawVluae = "150元";
                    rankVal = "340";
                    break;
                case 24:
                    withdrawVluae = "170元";
                    rankVal = "460";
                    break;
                case 29:
                    withdrawVluae = "190元";
                    rankVal = "600";
                    break;
                case 34:
                    withdrawVluae = "210元";
                    rankVal = "760";
                    break;
                default:
                    rankVal = "940";
                    break;
            }
        }
        // The fixed text is dark grey, while the name, rank and amount are set in the highlight
        // colour.
        Spanned notifiText = Html.fromHtml("<font color='#1C1C1C'>恭喜</font>" + "<font color='#FF7058'>" + name + "</font><font color='#1C1C1C'>，成为今日第</font><font color='#FF7058'>" + rankVal + "</font><font color='#1C1C1C'>位提现用户，成功提现</font><font color='#FF7058'>" + withdrawVluae + "</font><font color='#1C1C1C'>到账微信</font>");
        if (mView != null) {
            mView.showNotifi(notifiText);
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one. Removing the cached runnable before posting it keeps repeated calls from running
     * parallel polling loops.
     */
    @Override
    public void checkChaiPkgNum() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mSpUtil == null) {
            mSpUtil = SharedPreferencesUtil.getInstance();
        }
        mHandler.removeCallbacks(getPkgNumRaunnable());
        mHandler.post(getPkgNumRaunnable());
    }

    /**
     * Always returns the same Runnable instance once created, which is what lets removeCallbacks
     * in checkChaiPkgNum find the pending post.
     */
    protected Runnable getPkgNumRaunnable() {
        mSpUtil = SharedPreferencesUtil.getInstance();
        if (mChaiPkgNumRunnable == null) {
            mChaiPkgNumRunnable = () -> {
                long currentTime = QuizValueUtil.getSystemTime();
                // The SDK gives the cooldown in seconds; it is converted to milliseconds with int
                // arithmetic.
                int pkgTime = XSBusiSdk.getChaiCD() * 1000;
                int getableNum = 10;
                // A slot counts as busy while its last claim time in key envelopes_pkg_1 to
                // envelopes_pkg_10 is later than now minus the cooldown. Example: a 60 s cooldown,
                // a current time of 100000 and a stored time of 50000 give 40000 < 50000, so the
                // count drops to 9. A missing key reads as 0, so that slot counts as free.
                for (int i = 1; i <= 10; i++) {
                    long lastSeizeTime = mSpUtil.getLong("envelopes_pkg_" + i, 0L);
                    if ((currentTime - pkgTime) < lastSeizeTime) {
                        getableNum--;
                    }
                }
                if (mView != null) {
                    mView.updateChaiPkgNum(getableNum + "");
                }
                // Repolls every 2500 ms while any slot is still cooling down and stops once all
                // ten are free.
                if (getableNum < 10) {
                    mHandler.postDelayed(getPkgNumRaunnable(), 2500);
                }
            };
        }
        return mChaiPkgNumRunnable;
    }

}
