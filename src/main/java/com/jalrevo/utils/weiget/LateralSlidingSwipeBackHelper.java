/*
 * Lets the user drag an Activity to the right with a finger to uncover the window underneath, then
 * finish it. The host Activity forwards its dispatchTouchEvent and onTouchEvent calls. Those calls
 * decide whether a gesture is horizontal or vertical, move the content parent and a shadow view
 * through swipeBackEvent, and on release hand the offset and velocity to a LateralSlidingAnimator.
 * SwipeListener then keeps moving the views on each frame and, at the end, either finishes the
 * Activity or resets it. The window is made translucent through reflection on hidden Activity
 * methods, and isTranslucentComplete, set by a proxy callback, gates all view movement.
 */
package com.jalrevo.utils.weiget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 通过反射Android中透明主题相关的隐藏方法，处理一系列透明Activity相关问题，以此解决滑动返回的一系列问题
 * Activity滑动返回协助类
 */
public class LateralSlidingSwipeBackHelper {

    //是否需要滑动返回
    public boolean isSwipeBackEnabled;

    /**
     * The two nonzero values of mDragDirection; 0 means the direction of the current gesture is
     * not decided yet.
     */
    public final int vertical = 1, horizontal = 2; //手势的方向，垂直和水平

    /**
     * Touch slop in pixels; dispatchTouchEvent treats 0.8 of it as enough horizontal travel,
     * onTouchEvent uses the full value.
     */
    public final int mTouchSlop; //最小移动距离

    /**
     * Captured once because the field is final; it only picks the velocity multiplier in
     * startSwipeAnimator.
     */
    public final int mOrientation; //手机横竖屏方向

    public int mDragDirection; //手势的方向，垂直和水平

    /**
     * During a drag mStartX is rebased so that the event X minus mStartX always equals the current
     * translation of the content.
     */
    public float mStartX, mStartY; //手势按下的X，Y坐标

    /**
     * Only this pointer drives the drag; it is handed to another finger when it lifts.
     */
    public int mTouchPointerId; //当前跟踪的触点ID
    public SwipeListener mPrivateListener; //内部的动画和布局监听器

    public final Activity mSwipeBackActivity; //Activity

    public final ViewGroup mDecorView; //DecorView

    /**
     * Resolved lazily as the parent of android.R.id.content and shifted horizontally while
     * dragging.
     */
    public ViewGroup mSwipeBackView; //android.R.id.content的父视图

    public VelocityTracker mVelocityTracker; //手势速度追踪

    /**
     * Its width is the maximum drag distance and the end value of the finishing animation.
     */
    public View mShadowView; //阴影视图

    public LateralSlidingAnimator mSwipeAnimator; //动画

    /**
     * Created only when mWindowBackgroundColor has a nonzero alpha byte.
     */
    public View mWindowBackGroundView; //窗口背景色视图，放在Activity视图层下

    public int mWindowBackgroundColor;

    public View touchView;

    /**
     * Width in pixels of the left-edge strip where a swipe may start when no touchView is set;
     * 18dp at density 3 gives 54px.
     */
    public float mInterceptRect;

    public ActionListener listener;

    //动画是否被取消
    public boolean isAnimationCancel;

    /**
     * 构造
     *
     * @param activity 当前Activity
     */
    public LateralSlidingSwipeBackHelper(Activity activity) {
        // Delegates with interceptAll false.
        this(activity, false);
    }

    private Activity activity;

    public DisplayMetrics getMetrics() {
        return activity.getResources().getDisplayMetrics();
    }

    @SuppressWarnings("all")
    public LateralSlidingSwipeBackHelper(Activity activity, boolean interceptAll) {
        this.activity = activity;
        // Converts 18dp to pixels with the screen density.
        this.mInterceptRect = 18 * getMetrics().density;
        isSwipeBackEnabled = true;
        this.mSwipeBackActivity = activity;
        mOrientation = activity.getResources().getConfiguration().orientation;
        mDecorView = (ViewGroup) activity.getWindow().getDecorView();
        mPrivateListener = new SwipeListener();
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Runs once at construction so the Activity starts opaque; any reflection failure is
        // swallowed.
        convertFromTranslucent(activity);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the edge strip width; 24dp at density 2 gives 48px. It matters only while touchView
     * is null.
     */
    public void setScrollDp(int dp) {
        this.mInterceptRect = dp * getMetrics().density;
    }

    /**
     * When set, it is called with type 0 instead of finish() after a completed swipe.
     */
    public interface ActionListener {
        void actionEndFinish(int type);
    }

    /**
     * Once set, a swipe may start only inside this view's bounds, and the edge strip is ignored.
     */
    public void setScrollView(View touchView) {
        this.touchView = touchView;
    }

    /**
     * With touchView set, the point must be strictly inside its left, top, right and bottom;
     * otherwise only x is tested, so x equal to a 54px strip passes and 54.5 fails.
     */
    private boolean scrollArea(float x, float y) {
        if (touchView != null) {//处理一些自定义View的点击
            if (x >= touchView.getRight() || x <= touchView.getLeft() || y >= touchView.getBottom() || y <= touchView.getTop()) {
                return false;
            }
        } else {
            if (x > mInterceptRect) return false;
        }
        return true;
    }

    /**
     * 是否启用滑动返回功能
     */
    public void setSwipeBackEnabled(boolean isSwipeBackEnabled) {
        // Disabling puts the content back at 0 and parks the shadow one full width to the left.
        this.isSwipeBackEnabled = isSwipeBackEnabled;
        if (!this.isSwipeBackEnabled) {
            //重置视图位置
            if (mSwipeBackView != null) {
                mSwipeBackView.setTranslationX(0);
            }
            if (mShadowView != null) {
                mShadowView.setTranslationX(-mShadowView.getWidth());
            }
        }
    }

    /**
     * 启动滑动返回动画
     *
     * @param currentX  当前偏移
     * @param minX      最小偏移
     * @param maxX      最大偏移
     * @param velocityX 手势的速度
     */
    private void startSwipeAnimator(float currentX, float minX, float maxX, float velocityX) {
        // A shadow width of zero, as before layout, leaves nothing to animate, so the views snap
        // back and the window returns to opaque.
        if (maxX <= minX) {
            swipeBackEvent(0);
            convertFromTranslucent(mSwipeBackActivity);
            return;
        }
        // One animator is created and reused; mPrivateListener gets every frame value plus start,
        // end and cancel callbacks.
        if (mSwipeAnimator == null) {
            mSwipeAnimator = new LateralSlidingAnimator(mSwipeBackActivity, false);
            mSwipeAnimator.addListener(mPrivateListener);
            mSwipeAnimator.addUpdateListener(mPrivateListener);
        }
        mSwipeAnimator.setFlingFrictionRatio(9);
        // The fling velocity is multiplied by 8 in landscape and by 4 otherwise before the
        // animator gets it.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeAnimator.startAnimator(currentX, minX, maxX, velocityX * 8);
        } else {
            mSwipeAnimator.startAnimator(currentX, minX, maxX, velocityX * 4);
        }
    }

    /**
     * 对滑动返回手势进行处理
     */
    public void dispatchTouchEvent(MotionEvent event) {
        // Both lookups are cached after the first event, so later calls return the same views.
        if (isSwipeBackEnabled) {
            mSwipeBackView = getSwipeBackView(mDecorView);
            mShadowView = getShadowView(mSwipeBackView);
            final int index = event.getActionIndex();
            // Obtained lazily and recycled on UP or CANCEL, so each gesture starts with a fresh
            // tracker.
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Touching during the animation cancels it and resumes dragging; subtracting
                    // the current translation avoids a jump, so a finger at 300 with the content
                    // at 120 gives mStartX 180.
                    if (mSwipeAnimator != null
                            && mSwipeAnimator.isStarted()) {
                        /*
                          动画进行中按下时，取消动画并以当前位置继续拖动
                         */
                        mDragDirection = horizontal;
                        mSwipeAnimator.cancel();
                        mStartX = event.getX(index) - mSwipeBackView.getTranslationX();
                    } else {
                        mStartX = event.getX(index);
                        mStartY = event.getY(index);
                        mTouchPointerId = event.getPointerId(index);
                        mDragDirection = 0;
                        // The window turns translucent only when the touch starts where a swipe
                        // may begin.
                        if (scrollArea(mStartX, mStartY)) { //起点在触发范围内时才转换为透明状态
                            convertToTranslucent(mSwipeBackActivity);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // When the tracked finger lifts, the first remaining finger takes over and its
                    // start is rebased by the translation; velocity history is cleared because it
                    // came from the other finger.
                    if (event.getPointerId(index) == mTouchPointerId) {
                        mVelocityTracker.clear();
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            if (i != index) {
                                mStartX = event.getX(i) - mSwipeBackView.getTranslationX();
                                mStartY = event.getY(i);
                                mTouchPointerId = event.getPointerId(i);
                                break;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Other fingers are ignored; only the tracked pointer moves the views or
                    // decides the direction.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (event.getPointerId(i) == mTouchPointerId) {
                            if (mDragDirection == horizontal) {
                                // Dragging left past the start rebases mStartX so a later right
                                // move begins from 0; starting at 100 and moving to 80 gives
                                // translation 0 and mStartX 80. Past the shadow width the offset
                                // is clamped and rebased the same way.
                                int translationX = (int) (event.getX(i) - mStartX);
                                /*
                                  视图只向右移动，偏移限制在0到阴影视图宽度之间
                                 */
                                if (translationX < 0) {
                                    mStartX = event.getX(i);
                                    translationX = 0;
                                } else if (translationX > mShadowView.getWidth()) {
                                    translationX = mShadowView.getWidth();
                                    mStartX = event.getX(i) - translationX;
                                }
                                swipeBackEvent(translationX); //处理滑动返回
                            } else if (mDragDirection == 0) {
                                // Horizontal travel is tested first and with 0.8 of the slop, so a
                                // diagonal move becomes a swipe; the event's own action is
                                // rewritten to ACTION_CANCEL in place.
                                if (scrollArea(mStartX, mStartY)) { //起点在允许的触发范围内，才会去判断需不需要转变为滑动事件
                                    if (Math.abs(event.getX(i) - mStartX) >= (mTouchSlop * 0.8f)) {
                                        mStartX = event.getX(i);
                                        mDragDirection = horizontal;
                                        event.setAction(MotionEvent.ACTION_CANCEL); //改为取消事件
                                    } else if (Math.abs(event.getY(i) - mStartY) >= mTouchSlop) { //该触点为垂直移动触点，标定为普通触点
                                        mDragDirection = vertical;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mDragDirection == horizontal) {
                        // Units of 1000 give the velocity in pixels per second.
                        mVelocityTracker.computeCurrentVelocity(1000); //计算1s内的速度

                        final float velocityX = mVelocityTracker.getXVelocity();
                        // The release offset is clamped to 0 through the shadow width, and the
                        // animation runs from there toward one of those ends.
                        float offsetX = event.getX(index) - mStartX;
                        if (offsetX < 0) {
                            offsetX = 0;
                        } else if (offsetX > mShadowView.getWidth()) {
                            offsetX = mShadowView.getWidth();
                        }
                        startSwipeAnimator(offsetX, 0, mShadowView.getWidth(), velocityX);
                    } else {
                        // Without a horizontal drag nothing moved, so the window goes back to
                        // opaque.
                        convertFromTranslucent(mSwipeBackActivity); //未水平滑动时恢复为不透明
                    }
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    // Resetting here makes the next ACTION_DOWN start undecided.
                    mDragDirection = 0;
                    break;
            }
        }
    }

    /**
     * 处理Activity的onTouchEvent，起点在触发范围外时判断手势方向
     */
    public void onTouchEvent(MotionEvent event) {
        // Handles only gestures that began outside the trigger area, using mStartX and mStartY
        // recorded by dispatchTouchEvent, and never for the task root. Vertical is tested first
        // here, with the full slop.
        if (isSwipeBackEnabled && !mSwipeBackActivity.isTaskRoot()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (mDragDirection == 0 && !scrollArea(mStartX, mStartY)) {
                        convertToTranslucent(mSwipeBackActivity);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mDragDirection == 0 && !scrollArea(mStartX, mStartY)) {
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            if (event.getPointerId(i) == mTouchPointerId) {
                                if (Math.abs(event.getY(i) - mStartY) >= mTouchSlop) {
                                    mDragDirection = vertical;
                                } else if (Math.abs(event.getX(i) - mStartX) >= mTouchSlop) {
                                    mStartX = event.getX(i);
                                    mDragDirection = horizontal;
                                }
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 滑动返回事件处理方法
     *
     * @param translationX 滑动距离
     */
    public void swipeBackEvent(int translationX) {
        // Nothing moves until the translucent conversion reports completion. Alpha falls linearly:
        // width 1080 and translation 270 give (1 - 0.25) * 255 = 191. The shadow sits at
        // translation minus width, here -810, so its right edge follows the content's left edge.
        if (isTranslucentComplete) {
            if (mShadowView.getBackground() != null) {
                int alpha = (int) ((1.0F - translationX * 1.0F
                        / mShadowView.getWidth()) * 255.0F);
                //修正计算差
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 255) {
                    alpha = 255;
                }
                mShadowView.getBackground().setAlpha(alpha);
            }
            mShadowView.setTranslationX(translationX - mShadowView.getWidth());
            mSwipeBackView.setTranslationX(translationX);
        }
    }

    /**
     * 获取阴影视图
     */
    public View getShadowView(ViewGroup swipeBackView) {
        // Created once and inserted at index 0 of the parent; the argument is used only on that
        // first call.
        if (mShadowView == null) {
            mShadowView = new LateralSlidingShadowView(mSwipeBackActivity);
            // Added at index 0 of the swipe-back view's parent so it sits beneath that view,
            // starting one swipe-back view width off-screen to the left.
            mShadowView.setTranslationX(-swipeBackView.getWidth());
            ((ViewGroup) swipeBackView.getParent()).addView(
                    mShadowView,
                    0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mShadowView;
    }

    /**
     * 获取android.R.id.content的父视图
     *
     * @param mDecorView 顶层视图
     */
    public ViewGroup getSwipeBackView(ViewGroup mDecorView) {
        // Cached after the first lookup, so later arguments are ignored.
        if (mSwipeBackView == null) {
            mSwipeBackView = (ViewGroup) mDecorView
                    .findViewById(android.R.id.content).getParent();
        }
        return mSwipeBackView;
    }

    /**
     * 获取窗口的背景View
     *
     * @param contentViewParent 父布局
     */
    public View getWindowBackGroundView(final ViewGroup contentViewParent) {
        // `>>> 24` isolates the alpha byte, so 0x80FFFFFF gives 0x80 and creates the view, while a
        // fully transparent color creates nothing. The view starts pushed down by the parent's
        // height.
        if (mWindowBackGroundView == null
                && mWindowBackgroundColor >>> 24 > 0) {
            mWindowBackGroundView = new View(mSwipeBackActivity);
            mWindowBackGroundView.setTranslationY(contentViewParent.getHeight());
            mWindowBackGroundView.setBackgroundColor(mWindowBackgroundColor);
            contentViewParent.addView(mWindowBackGroundView, 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // Registered only once, because this branch runs only when the view is first created.
            mDecorView.addOnLayoutChangeListener(mPrivateListener); //布局变化时更新背景视图位置
        }
        return mWindowBackGroundView;
    }

    /**
     * 滑动监听器
     */
    public class SwipeListener implements Animator.AnimatorListener,
            ValueAnimator.AnimatorUpdateListener, View.OnLayoutChangeListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value arrives as a boxed Float and is truncated to whole pixels.
            swipeBackEvent((int) (float) (Float) animation.getAnimatedValue());
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Clears any earlier cancel so this run's end is handled.
            isAnimationCancel = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (isAnimationCancel) {
                return;
            }
            // The test equals shadow translation >= -width / 2. With width 1000 and content at 500
            // it gives 1000 - 1000 = 0 and finishes; at 499 it gives -2 and resets.
            if (mShadowView.getWidth() + mShadowView.getTranslationX() * 2 >= 0) {
                mShadowView.setVisibility(View.GONE);
                // A registered ActionListener replaces the default finish().
                if (listener != null) {
                    listener.actionEndFinish(0);
                } else {
                    mSwipeBackActivity.finish();
                }
                mSwipeBackActivity.overridePendingTransition(-1, -1);
            } else {
                //重置视图位置
                mShadowView.setTranslationX(-mShadowView.getWidth());
                mSwipeBackView.setTranslationX(0);
                convertFromTranslucent(mSwipeBackActivity);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Animator calls onAnimationEnd after a cancel too; this flag makes that end call
            // return early, so a cancelled run neither finishes nor resets.
            isAnimationCancel = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        /**
         * 布局变化时更新窗口背景视图位置
         */
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Moves the background view's top to the bottom of the visible display frame each time
            // the decor view lays out.
            Rect contentRect = new Rect();
            mDecorView.getWindowVisibleDisplayFrame(contentRect);
            mWindowBackGroundView = getWindowBackGroundView(mDecorView);
            if (mWindowBackGroundView != null) {
                mWindowBackGroundView.setTranslationY(
                        contentRect.bottom);
            }
        }

    }

    /**
     * 透明转换是否完成
     */
    public boolean isTranslucentComplete;

    /**
     * Proxy implementing the hidden listener interface, created once and passed to every
     * conversion call.
     */
    public Object mTranslucentConversionListener;

    /**
     * Found by scanning Activity's nested classes for a simple name containing
     * "TranslucentConversionListener".
     */
    public Class mTranslucentConversionListenerClass;

    /**
     * 透明转换完成回调
     */
    public class TranslucentHandler implements InvocationHandler {

        /**
         * Any method called on the proxy marks the conversion complete and returns null.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            isTranslucentComplete = true;
            return null;
        }
    }

    /**
     * 将非透明主题转变成透明主题
     */
    public void convertToTranslucent(final Activity activity) {
        // Cleared first so swipeBackEvent ignores movement until the proxy callback arrives.
        isTranslucentComplete = false;
        try {
            if (mTranslucentConversionListenerClass == null) {
                Class<?>[] classes = Activity.class.getDeclaredClasses();
                for (Class<?> clazz : classes) {
                    if (clazz.getSimpleName().contains(
                            "TranslucentConversionListener")) {
                        mTranslucentConversionListenerClass = clazz;
                    }
                }
            }
            if (mTranslucentConversionListener == null
                    && mTranslucentConversionListenerClass != null) {
                mTranslucentConversionListener = Proxy.newProxyInstance(
                        mTranslucentConversionListenerClass.getClassLoader(),
                        new Class[]{mTranslucentConversionListenerClass},
                        new TranslucentHandler());
            }
            // Newer platforms take an ActivityOptions too; it is fetched by reflection, and if
            // that fails null is passed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Object options = null;
                try {
                    @SuppressLint({"DiscouragedPrivateApi", "PrivateApi"})
                    Method getActivityOptions = Activity.class.getDeclaredMethod(
                            "getActivityOptions");
                    getActivityOptions.setAccessible(true);
                    options = getActivityOptions.invoke(activity);
                } catch (Exception ignored) {
                }
                //noinspection JavaReflectionMemberAccess
                @SuppressLint("PrivateApi")
                Method convertToTranslucent = Activity.class.getDeclaredMethod(
                        "convertToTranslucent", mTranslucentConversionListenerClass,
                        ActivityOptions.class);
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(activity, mTranslucentConversionListener,
                        options);
            } else {
                //noinspection JavaReflectionMemberAccess
                @SuppressLint("PrivateApi")
                Method convertToTranslucent = Activity.class.getDeclaredMethod(
                        "convertToTranslucent", mTranslucentConversionListenerClass);
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(activity, mTranslucentConversionListener);
            }
        } catch (Throwable t) {
            // Any reflection failure counts as complete, so dragging is not blocked waiting for a
            // callback that will never come.
            isTranslucentComplete = true;
        }
        if (mTranslucentConversionListener == null) {
            // Without a proxy no callback can arrive, so the conversion is treated as already
            // done.
            isTranslucentComplete = true;
        }
    }

    /**
     * 将半透明主题转变成非透明主题
     */
    public void convertFromTranslucent(final Activity activity) {
        // Runs at construction, after gestures that were not horizontal, and after a reset;
        // failures are ignored.
        try {
            @SuppressLint({"DiscouragedPrivateApi", "PrivateApi"})
            Method convertFromTranslucent = Activity.class.getDeclaredMethod(
                    "convertFromTranslucent");
            convertFromTranslucent.setAccessible(true);
            convertFromTranslucent.invoke(activity);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 设置窗口的背景颜色
     */
    public void setWindowBackgroundColor(int color) {
        // Updates an existing background view but does not create one; getWindowBackGroundView
        // does that.
        mWindowBackgroundColor = color;
        if (mWindowBackGroundView != null) {
            mWindowBackGroundView.setBackgroundColor(mWindowBackgroundColor);
        }
    }

}
