package com.dradafen.mobile.ec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradafen.mobile.ec.adapter.GuidePagerAdapter;
import com.dradafen.mobile.ec.util.ToastUtil;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class GuideActivity extends Activity {
    private ViewPager viewPager;
    ImageView dots[];
    private ImageView currentDot;
    private LinearLayout dotLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content view is set, and initDots
        // calls setContentView, so this line must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initDots();
        initViewPager();
    }

    private void initDots() {
        setContentView(R.layout.guide);
        dotLayout = (LinearLayout) findViewById(R.id.guide_dot_layout);
        viewPager = (ViewPager) findViewById(R.id.guide_vp);
        // One dot indicator per guide page; dots[0] is then marked as the selected one to match the
        // pager's first page.
        dots = new ImageView[3];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // All dots share one params object with a 6dp left margin in pixels, e.g. 12 px at density
        // 2.0.
        layoutParams.setMargins((int) (6.0f * ToastUtil.getDensity(this)), 0, 0, 0);
        for (int i = 0; i < dots.length; i++) {
            currentDot = new ImageView(this);
            currentDot.setLayoutParams(layoutParams);
            dots[i] = currentDot;
            dots[i].setBackgroundResource(R.drawable.guide_dot_normal);
            dotLayout.addView(dots[i]);
        }
        dots[0].setBackgroundResource(R.drawable.guide_dot_clicked);
    }

    private void initViewPager() {
        GuidePagerAdapter adpater = new GuidePagerAdapter(this);
        viewPager.setAdapter(adpater);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }
    
    /**
     * Plain startActivity calls from this activity also pass through here, so every launch gets
     * the slide-left transition.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    
    /**
     * Start and stop reports to the monitoring agent follow the lifecycle, so each activityStarted
     * is paired with the activityStopped in onStop.
     */
    @Override
    protected void onStart() {
    	super.onStart();
    	NBSApplicationStateMonitor.getInstance().activityStarted();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	NBSApplicationStateMonitor.getInstance().activityStopped();
    }
}
