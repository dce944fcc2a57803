/*
 * A self-drawn button for requesting a verification code: it shows a label, runs a countdown, then
 * offers a resend. Styled attributes set its colours, text size, border width and countdown length
 * at construction. onMeasure builds the paint and text bounds that both onDraw and the
 * wrap_content sizing read. A touch down asks the listener through judgeSend whether sending is
 * allowed and keeps the answer, and sendCode starts the per-second countdown only when that answer
 * is true. While counting, the view is unclickable, which is the state onTouchEvent branches on.
 */
package com.wg.fang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wg.fang.R;

/**
 * @Description:获取验证码
 */
public class VerificationCodeTextView extends View{
    private static final String TAG = "VerificationCodeTextView";
    private Paint mPaint;
    /**
     * Label text; its measured bounds drive both the wrap_content size and the text position, so
     * each change is followed by requestLayout.
     */
    private String textContent = "获取校验码";
    private int textColor;
    private int textSize;
    private int bgStrokeColor;
    private int bgSolidColor;
    private int bgStrokeWidth;
    /**
     * Countdown length in seconds; sendCode multiplies it by 1000, so 120 gives a 120000 ms timer
     * ticking once per second.
     */
    private int time = 120;
    /**
     * Holds the listener's last judgeSend answer; it starts true, so sendCode called before any
     * touch still starts the countdown.
     */
    private boolean isCanSend = true;
    private int defaultHeight;

    private int defaultWidth;

    /**
     * Bounds of textContent, refreshed on each measure pass and read by onDraw to centre the
     * label.
     */
    private Rect mBound;

    private OnclickSendCodeListener onSendCodeListener;
    private MyCountDownTimer timer;


    public VerificationCodeTextView(Context context) {
        this(context, null);
    }

    public VerificationCodeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The paint and bounds are rebuilt on every measure, so they always match the current
        // label; onDraw uses them and so depends on a measure pass having run first.
        mBound = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        mPaint.getTextBounds(textContent, 0, textContent.length(), mBound);
        measureWidth(widthMeasureSpec);
        measureHeight(heightMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画实心背景
        mPaint.setColor(bgStrokeColor);
        mPaint.setStrokeWidth(bgStrokeWidth);

        // The solid colour fills the whole canvas first, so the border lines drawn next sit on top
        // of it.
        canvas.drawColor(bgSolidColor);

        //画边线
        canvas.drawLine(0, 0, getWidth(), 0, mPaint);
        // Each border line is centred on a view edge, so only the inner half of bgStrokeWidth
        // lands inside the canvas.
        canvas.drawLine(0, 0, 0, getHeight(), mPaint);
        canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), mPaint);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);

        mPaint.setColor(textColor);
        // x is the centre minus half the text width, and the baseline y is the centre plus half
        // the text height; a 200x60 view with 80x20 text bounds draws at (60, 40).
        canvas.drawText(textContent, (getWidth() / 2) - (mBound.width() / 2), (getHeight() / 2) + (mBound.height() / 2), mPaint);
    }

    private void measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                // 精确值和match_parent
                defaultWidth = width;
                break;
            // wrap_content uses text width plus horizontal padding, e.g. 80 px of text with 10 px
            // each side gives 100; this is why a longer or shorter label needs a remeasure.
            case MeasureSpec.AT_MOST:
                // wrap_content
                defaultWidth = Math.abs(mBound.right - mBound.left) + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no limit the size keeps the largest value seen so far, so it never shrinks
                // across passes.
                defaultWidth = Math.max(defaultWidth, width);
                break;
            default:
                break;
        }
    }

    //设置高度
    private void measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                defaultHeight = height;
                break;
            case MeasureSpec.AT_MOST:
                // Same rule as the width: text height plus top and bottom padding.
                defaultHeight = Math.abs(mBound.bottom - mBound.top) + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.UNSPECIFIED:
                defaultHeight = Math.max(defaultHeight, height);
                break;
            default:
                break;
        }

    }


    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerificationCodeTextView, defStyleAttr, 0);
        //获取自定义属性值
        String content = ta.getString(R.styleable.VerificationCodeTextView_codeTextContent);
        // A missing codeTextContent leaves the built-in label in place.
        if (content != null) {
            textContent = content;
        }
        // Each other attribute falls back to an app resource value, or to 120 seconds for the
        // countdown, when it is not set in XML.
        textColor = ta.getColor(R.styleable.VerificationCodeTextView_codeTextColor, getResources().getColor(R.color.enable_text_color));
        textSize = (int) ta.getDimension(R.styleable.VerificationCodeTextView_codeTextSize, getResources().getDimension(R.dimen.sp_12));
        time = ta.getInteger(R.styleable.VerificationCodeTextView_codeTime, 120);
        bgStrokeWidth = (int) ta.getDimension(R.styleable.VerificationCodeTextView_codeBgStrokeWidth, getResources().getDimension(R.dimen.dp_2));
        bgStrokeColor = ta.getColor(R.styleable.VerificationCodeTextView_codeBgStrokeColor, getResources().getColor(R.color.line_color));
        bgSolidColor = ta.getColor(R.styleable.VerificationCodeTextView_codeBgSolidColor, getResources().getColor(R.color.white));
        ta.recycle();
        // The clickable flag doubles as the not-counting-down state: the timer clears it on each
        // tick and restores it on finish.
        setClickable(true);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move share one branch, so judgeSend can run several times in one gesture; only
        // its last answer reaches sendCode.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // During a countdown the listener only receives the current countdown label, and
                // returning false drops the rest of the gesture.
                if (!isClickable()) {
                    if (onSendCodeListener != null) {
                        onSendCodeListener.OnclickSendCodeListener(textContent);
                    }
                    return false;
                } else {

                    if (onSendCodeListener != null) {
                        //判断是否允许发送
                        isCanSend = onSendCodeListener.judgeSend();
                        // Returning true keeps the gesture, so the later ACTION_UP also arrives
                        // here.
                        return true;
                    } else {
                        return false;
                    }
                }
            case MotionEvent.ACTION_UP:
                // Up remeasures and redraws so any label change shows; other actions go to the
                // default View handling.
                requestLayout();
                invalidate();

                return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 发送验证码
     */
    public void sendCode(){
        // Reads the value stored by the last touch; when it is false nothing happens and the label
        // stays as it is.
        if (isCanSend) {
            timer = new MyCountDownTimer(time * 1000, 1000);
            timer.start();
        }
    }

    // The view lives in activity layouts, so it leaves the window when its screen closes.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // timer stays null until sendCode first starts one; cancelling stops further onTick and
        // onFinish calls on a view that has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The first callback gets the label when the view is touched mid-countdown; judgeSend decides
     * whether the next sendCode may start one.
     */
    public interface OnclickSendCodeListener {
        public void OnclickSendCodeListener(String text);

        public boolean judgeSend();
    }

    /**
     * An inner, non-static class, so its callbacks change this view's label and clickable state
     * directly.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setClickable(false);
            // Integer division truncates, so 59500 ms left shows 59.
            textContent = millisUntilFinished / 1000 + "秒后重发";

            requestLayout();
            invalidate();
        }

        @Override
        public void onFinish() {
            // Making the view clickable again routes the next touch back to judgeSend.
            setClickable(true);
            textContent = "重新发送";

            requestLayout();
            invalidate();

        }
    }

    public void setOnSendCodeListener(OnclickSendCodeListener onSendCodeListener) {
        this.onSendCodeListener = onSendCodeListener;
    }
}
