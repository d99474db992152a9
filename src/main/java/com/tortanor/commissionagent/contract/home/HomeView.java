package com.tortanor.commissionagent.contract.home;

import com.tortanor.commissionagent.contract.HomeContract;

/** The view of HomePresenter and of the screens HomeModule serves. */
public interface HomeView extends HomeContract.View {
}
