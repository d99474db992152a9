/*
 * Fills three fields of an OrderDetailActivity, the presenter, an image loader for the banner
 * library and the prompt dialog. injectMembers calls each stored provider once per call, in that
 * order, and passes each result to the static helper that writes the matching field.
 */
package com.tortanor.commissionagent.ui.activity;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.youth.banner.loader.ImageLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<CommonPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PromptDialog> promptDialogProvider;

  /**
   * Providers are kept unresolved, so nothing is created until injectMembers runs, and each later
   * injectMembers call asks them again.
   */
  public OrderDetailActivity_MembersInjector(
      Provider<CommonPresenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<PromptDialog> promptDialogProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.promptDialogProvider = promptDialogProvider;
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDialog(instance, promptDialogProvider.get());
  }

  public static void injectPresenter(OrderDetailActivity instance,
      CommonPresenter presenter) {
    // Writes the field named presenter, not commonPresenter as in several other activities.
    instance.presenter = presenter;
  }

  public static void injectImageLoader(OrderDetailActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDialog(OrderDetailActivity instance, PromptDialog dialog) {
    instance.promptDialog = dialog;
  }
}
