/*
 * Declares inject entry points for the login, registration, splash and profile screens, with one
 * overload per screen type.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.activity.LoginTestActivity;
import com.tortanor.commissionagent.ui.activity.RegisterActivity;
import com.tortanor.commissionagent.ui.activity.SplashActivity;
import com.tortanor.commissionagent.ui.fragment.MeFragment;

/**
 * An implementing class must cover all five overloads.
 */
public interface LoginComponent {
    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(MeFragment fragment);

    void inject(SplashActivity activity);

    void inject(LoginTestActivity activity);
}
