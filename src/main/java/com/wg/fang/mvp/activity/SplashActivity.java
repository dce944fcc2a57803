/*
 * Shows a welcome image that fades from 30% to full opacity over one second, then opens
 * MainActivity and finishes itself. initData builds the animation and its end listener, and
 * redirectTo is reached only from onAnimationEnd.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.wg.fang.R;
import com.wg.fang.mvp.baseActivity.BaseActivity;

public class SplashActivity extends BaseActivity {
    private ImageView img_welcome;
    private AlphaAnimation start_anima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        img_welcome = (ImageView) findViewById(R.id.img_welcome);
        // If initData throws, the exception is caught and dropped, and redirectTo is not called.
        try {
            initData();
        } catch (Exception e) {
            e.toString();
        }
    }

    private void initData() {
        // Alpha runs from 0.3 to 1.0 over 1000 ms.
        start_anima = new AlphaAnimation(0.3f, 1.0f);
        start_anima.setDuration(1000);
        start_anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                redirectTo();
            }
        });
        img_welcome.startAnimation(start_anima);
    }

    private void redirectTo() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
