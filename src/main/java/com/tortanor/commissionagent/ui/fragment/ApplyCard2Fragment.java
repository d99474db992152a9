package com.tortanor.commissionagent.ui.fragment;

import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;

/**
 * The order form whose binding adds its own click on the ID-photo upload.
 */
public class ApplyCard2Fragment extends ApplyCardFragment {

    @Optional
    @OnClick(R.id.upIdCard)
    @Override
    public void upIdCard() {
        super.upIdCard();
    }
}
