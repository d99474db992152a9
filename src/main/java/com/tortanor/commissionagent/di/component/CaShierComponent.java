/*
 * One-method injection interface for CaShierActivity, implemented by DaggerCaShierComponent.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.ui.activity.CaShierActivity;

public interface CaShierComponent {
    void injectCaShierActivity(CaShierActivity activity);

}
