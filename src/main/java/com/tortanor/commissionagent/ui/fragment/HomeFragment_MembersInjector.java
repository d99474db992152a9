/*
 * Fills five dependencies of a HomeFragment: the banner image loader, the prompt dialog, the home
 * presenter, the list layout manager and the common presenter. Each static method writes exactly
 * one field, so the methods can run in any order.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.youth.banner.loader.ImageLoader;

public final class HomeFragment_MembersInjector implements dagger.b_2<HomeFragment> {
  public static void injectImageLoader(HomeFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPromptDialog(HomeFragment instance, PromptDialog promptDialog) {
    instance.promptDialog = promptDialog;
  }

  /**
   * The HomePresenter is stored in the field named presenter, not in a field named after its type.
   */
  public static void injectHomePresenter(HomeFragment instance, HomePresenter homePresenter) {
    instance.presenter = homePresenter;
  }

  public static void injectLayoutManager(HomeFragment instance,
      RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectCommonPresenter(HomeFragment instance,
      CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }
}
