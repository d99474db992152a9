package com.tortanor.commissionagent.mvp.view;

/** A home-side view, under the name some fragments implement. */
public interface HomeView extends com.tortanor.commissionagent.contract.home.HomeView {
}
