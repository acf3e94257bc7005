/*
 * Extends the default start page so that, after the inherited onCreate, a modal policy dialog is
 * shown until the user agrees; the school service holds the agreement flag that is read here and
 * set on confirm.
 */
package com.symevik.school;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.app.DefaultPageActivity;
import com.weldemex.kuozhi.core.ui.app.dialog.PolicyAndServiceDialog;

public class CustomDefaultPageActivity extends DefaultPageActivity {

    private ISchoolService mSettingService = new SchoolServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isAgreeShowPolicy = mSettingService.isAgreeShowPolicy();

        if (!isAgreeShowPolicy) {
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        PolicyAndServiceDialog update = PolicyAndServiceDialog.newInstance();

        update.setCanceledOnTouchOutside(false);
        // Outside touches and the back key cannot dismiss it, which leaves only the two buttons.
        update.setCancelable(false);
        // Confirming stores the agreement before dismissing; declining finishes this activity
        // without storing anything, so the dialog appears again on the next launch.
        DialogFragment fragment = update
                .setConfirmListener((dialogFragment) -> {
                    mSettingService.setAgreeShowPolicyValue(true);
                    dialogFragment.dismiss();
                })
                .setCancelListener((dialogFragment) -> {
                    // 退出应用
                    finish();
                });
        fragment.show(getSupportFragmentManager(), "showUpgrade");
    }
}
