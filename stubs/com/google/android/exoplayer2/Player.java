package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's Player: the repeat mode MainQuizPresenter asks for.
 */
public interface Player {
    int REPEAT_MODE_ONE = 1;
}
