/*
 * Start screen that requests a school token for the app host on creation and saves it as the API
 * token. When the start animation is due, it syncs the school configuration and then moves to the
 * splash pages.
 */
package com.symevik.school;

import android.os.Bundle;
import android.text.TextUtils;

import com.weldemex.kuozhi.core.bean.school.SchoolToken;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.app.start.StartActivity;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.symevik.school.databinding.ActivityStartBinding;

public class KuozhiActivity extends StartActivity<ActivityStartBinding> {

    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindApiToken();
    }

    private void bindApiToken() {
        new SchoolServiceImpl()
                .getSchoolToken(WeldemexApp.app.host)
                .subscribe(new SimpleSubscriber<SchoolToken>() {
                    @Override
                    public void onSuccess(SchoolToken token) {
                        // A null token or an empty token string is ignored, so nothing is saved.
                        if (token != null && !TextUtils.isEmpty(token.token)) {
                            ApiTokenUtils.saveApiToken(KuozhiActivity.this, token.token);
                        }
                    }
                });
    }

    @Override
    protected void startAnim() {
        // The sync result goes to a plain subscriber, and the splash starts right after
        // subscribing without checking that result.
        mSchoolService.SyncSchoolConfig().subscribe(new BaseSubscriber());
        startSplash();
    }

}
