package com.weltevo.wyzj.ui.setting;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.weltevo.wyzj.AccountSteps.opened;
import static com.weltevo.wyzj.AccountSteps.started;

/** Signed in, on the main screen's "my" tab, whose settings button opens ActivitySetting. */
public abstract class SettingTestBase extends LoggedInTestBase {
    protected ActivityController<MainActivity> main;

    protected ActivitySetting settings() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_bottom_my).performClick();
        await(() -> MyApplication.getInstance().getCurStore() != null && !MyApplication.getInstance().getUserId_2().isEmpty());
        main.get().findViewById(R.id.tv_setting).performClick();
        return opened(ActivitySetting.class);
    }

    /** What a singleTask MainActivity does with the exitApp intent a logout sends it: it opens password login. */
    protected void exitAppReachesLogin() {
        main.newIntent(started(MainActivity.class));
        opened(com.weltevo.wyzj.ui.login.ActivityPasswordLogin.class);
    }
}
