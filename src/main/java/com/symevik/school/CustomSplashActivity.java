/*
 * Configures the inherited splash guide with a standard page transition and a page list built from
 * numbered drawables.
 */
package com.symevik.school;

import android.content.res.Resources;
import android.view.View;

import com.weldemex.kuozhi.commonlib.jazzyviewpager.JazzyViewPager;
import com.weldemex.kuozhi.core.ui.app.start.SplashActivity;
import com.weldemex.kuozhi.core.util.AppUtil;

import java.util.ArrayList;

public class CustomSplashActivity extends SplashActivity {

    @Override
    protected void loadConfig() {
        // 引导页风格
        mSplashMode = JazzyViewPager.TransitionEffect.Standard;
    }

    @Override
    public ArrayList<View> initSplashList() {
        Resources res = getResources();
        // The page count is read from the splash_num string resource.
        int splashnum = AppUtil.parseInt(res.getString(R.string.splash_num));

        int[] resources = new int[splashnum];
        for (int i = 0; i < splashnum; i++) {
            // Names are one-based: a count of 3 looks up splash_1 to splash_3, and a missing
            // drawable gives id 0.
            resources[i] = res.getIdentifier("splash_" + (i + 1), "drawable", getPackageName());
        }
        return createSplashList(resources);
    }
}
