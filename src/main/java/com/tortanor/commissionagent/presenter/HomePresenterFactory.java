/*
 * Supplies HomePresenter instances for dependency injection. Each get() builds the presenter from
 * the model and view providers, then assigns the error handler and image loader to its fields, so
 * neither is set while the constructor runs.
 */
package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.HomeContract;
import com.tortanor.commissionagent.contract.home.HomeModel2;
import com.tortanor.commissionagent.contract.home.HomeView;
import com.youth.banner.loader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new HomePresenter on every get(), asking each provider again each time. The view comes
 * from HomeModule, which holds a HomeView.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final Provider<HomeModel2> modelProvider;

  /**
   * The provider is typed as HomeContract.View, while HomePresenter's constructor takes a
   * HomeView, so get() casts the value it returns.
   */
  private final Provider<HomeContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public HomePresenterFactory(
      Provider<HomeModel2> modelProvider,
      Provider<HomeContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public HomePresenter get() {
    // The cast throws ClassCastException when the provider returns a HomeContract.View that is not
    // a HomeView.
    HomePresenter instance = new HomePresenter(modelProvider.get(), (HomeView) viewProvider.get());
    // These fields are filled only after construction returns, so code inside the HomePresenter
    // constructor cannot rely on errorHandler or imageLoader.
    instance.errorHandler = errorHandlerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    return instance;
  }

  public static HomePresenterFactory create(
      Provider<HomeModel2> modelProvider,
      Provider<HomeContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new HomePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, imageLoaderProvider);
  }
}
