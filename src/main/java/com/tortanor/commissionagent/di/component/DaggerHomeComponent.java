/*
 * Builds the object graph for the home, order and product screens from the HomeModule and
 * AppComponent that HomeBuilder collects. build() rejects a missing input, and the constructor
 * runs initialize(), which assigns every provider field in dependency order. Each DoubleCheck
 * wrapper defers construction until its first get() and returns the same object afterwards. The
 * inject methods then read those fields and hand the results to each screen through that screen's
 * MembersInjector helpers. The repository manager and error handler providers cache nothing and
 * ask the AppComponent on every request.
 */
package com.tortanor.commissionagent.di.component;

import android.support.v7.widget.RecyclerView;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.contract.HomeContract;
import com.tortanor.commissionagent.contract.home.HomeModel2;
import com.tortanor.commissionagent.di.module.CommonPresenterFactory2;
import com.tortanor.commissionagent.di.module.CommonViewFactory2;
import com.tortanor.commissionagent.di.module.HomeModule;
import com.tortanor.commissionagent.di.module.ImageLoaderFactory2;
import com.tortanor.commissionagent.di.module.LayoutManagerFactory;
import com.tortanor.commissionagent.di.module.OrderPresenterFactory2;
import com.tortanor.commissionagent.di.module.PromptDialogFactory2;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.CommonModelFactory;
import com.tortanor.commissionagent.model.HomeModel;
import com.tortanor.commissionagent.model.HomeModelFactory;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.model.OrderModelFactory;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.presenter.HomePresenterFactory;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.DuplicateCardOrBroadAddedListActivity;
import com.tortanor.commissionagent.ui.activity.DuplicateCardOrBroadAddedListActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.HomeMenuDetailActivity;
import com.tortanor.commissionagent.ui.activity.HomeMenuDetailActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.PortabilityProductActivity;
import com.tortanor.commissionagent.ui.activity.PortabilityProductActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.ProductNumPortabilityListActivity;
import com.tortanor.commissionagent.ui.activity.ProductNumPortabilityListActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.ProductPrepareCardActivity;
import com.tortanor.commissionagent.ui.activity.ProductPrepareCardActivity_MembersInjector;
import com.tortanor.commissionagent.ui.fragment.HomeFragment;
import com.tortanor.commissionagent.ui.fragment.HomeFragment2;
import com.tortanor.commissionagent.ui.fragment.HomeFragment2_MembersInjector;
import com.tortanor.commissionagent.ui.fragment.HomeFragment_MembersInjector;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment2;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment2_MembersInjector;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment_MembersInjector;
import com.tortanor.commissionagent.ui.fragment.OrderPagePhoneRechargeListFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPagePhoneRechargeListFragment_MembersInjector;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.integration.IRepositoryManager;
import com.youth.banner.loader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one HomeModule and one AppComponent instance into the home, order and product screens. Each object
 * wrapped in DoubleCheck lives as long as this component and is shared by every screen it injects.
 * Two built components never share those objects.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Cached per component and passed both to HomePresenterFactory and directly into HomeFragment.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Only HomeFragment receives this, and because it is cached, a second HomeFragment injected by
   * the same component is handed the very same LayoutManager instance.
   */
  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  /**
   * Built from the module and the cached HomeModel, and consumed only by HomePresenterFactory.
   */
  private Provider<HomeModel2> homeApiServiceProvider;

  /**
   * Built from the module and the cached CommonModel, and consumed only by the common presenter.
   */
  private Provider<CommonContract.Model> commonApiServiceProvider;

  /**
   * Consumed only by the order presenter factory.
   */
  private Provider<OrderModel> orderModelProvider;

  /**
   * Every screen this component injects receives this one cached HomePresenter as its base
   * mPresenter, whatever other presenters it also gets.
   */
  private Provider<HomePresenter> homePresenterProvider;

  /**
   * Sits beneath homeApiServiceProvider, so it is first built when the HomePresenter chain is
   * first resolved.
   */
  private Provider<HomeModel> homeModelProvider;

  /**
   * Uncached wrapper shared by the HomeModel, CommonModel and OrderModel factories.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Passed only to HomePresenterFactory.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Supplies the module's HomeContract.View to all three presenters (home, common and order), so
   * they share one cached view object.
   */
  private Provider<HomeContract.View> appApiServiceProvider;

  /**
   * Wraps the builder's AppComponent instance, so get() always returns that same object.
   */
  private Provider<AppComponent> appComponent;

  /**
   * Every screen except HomeFragment2 gets this one cached PromptDialog.
   */
  private Provider<PromptDialog> promptDialogProvider;

  /**
   * Injected into HomeFragment, HomeFragment2 and OrderPagePhoneRechargeListFragment.
   */
  private Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Injected into HomeFragment2, both OrderPageList fragments and HomeMenuDetailActivity.
   */
  private Provider<OrderPresenter> orderPresenterProvider;

  private Provider<CommonModel> commonModelProvider;

  /**
   * Reachable only from HomeBuilder.build(), so both builder fields are known to be non-null when
   * initialize() reads them.
   */
  private DaggerHomeComponent(HomeBuilder builder) {
    initialize(builder);
  }

  /**
   * Each call starts a fresh builder with neither input set.
   */
  public static HomeBuilder builder() {
    return new HomeBuilder();
  }

  private void initialize(final HomeBuilder builder) {
    // Holds the builder's AppComponent reference, which is read here once and kept for the
    // component's life.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.homeModelProvider =
        DoubleCheck.provider(HomeModelFactory.create(repositoryManagerProvider));
    this.homeApiServiceProvider =
        DoubleCheck.provider(
            com.tortanor.commissionagent.di.module.HomeModelFactory.create(builder.homeModule, homeModelProvider));
    this.appApiServiceProvider =
        DoubleCheck.provider(CommonViewFactory2.create(builder.homeModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        DoubleCheck.provider(ImageLoaderFactory2.create(builder.homeModule));
    // The first get() on this provider lets HomePresenterFactory resolve the four providers it was
    // given, and any cached objects created in that pass are reused by later screens.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenterFactory.create(
                homeApiServiceProvider,
                appApiServiceProvider,
                rxErrorHandlerProvider,
                imageLoaderProvider));
    this.layoutManagerProvider =
        DoubleCheck.provider(LayoutManagerFactory.create(builder.homeModule));
    this.promptDialogProvider =
        DoubleCheck.provider(PromptDialogFactory2.create(builder.homeModule));
    this.commonModelProvider =
        DoubleCheck.provider(CommonModelFactory.create(repositoryManagerProvider));
    this.commonApiServiceProvider =
        DoubleCheck.provider(com.tortanor.commissionagent.di.module.CommonModelFactory.create(builder.homeModule, commonModelProvider));
    this.appComponent = InstanceFactory.create(builder.appComponent);
    this.commonPresenterProvider =
        DoubleCheck.provider(
            CommonPresenterFactory2.create(
                builder.homeModule, commonApiServiceProvider, appApiServiceProvider, appComponent));
    this.orderModelProvider =
        DoubleCheck.provider(OrderModelFactory.create(repositoryManagerProvider));
    // Takes the same inputs as the common presenter, except that orderModelProvider replaces the
    // common model provider.
    this.orderPresenterProvider =
        DoubleCheck.provider(
            OrderPresenterFactory2.create(
                builder.homeModule, orderModelProvider, appApiServiceProvider, appComponent));
  }

  /**
   * Java picks the inject overload by the argument's static type, and each overload delegates to a
   * private helper that fills fields in a fixed order.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(HomeFragment2 fragment) {
    injectHomeFragment2(fragment);
  }

  @Override
  public void inject(OrderPageListFragment fragment) {
    injectOrderPageListFragment(fragment);
  }

  @Override
  public void inject(OrderPagePhoneRechargeListFragment fragment) {
    injectOrderPagePhoneRechargeListFragment(fragment);
  }

  @Override
  public void inject(OrderPageListFragment2 fragment) {
    injectOrderPageListFragment2(fragment);
  }

  @Override
  public void inject(ProductActivity activity) {
    injectProductActivity(activity);
  }

  @Override
  public void inject(HomeMenuDetailActivity activity) {
    injectHomeMenuDetailActivity(activity);
  }

  @Override
  public void inject(ProductPrepareCardActivity activity) {
    injectProductPrepareCardActivity(activity);
  }

  @Override
  public void inject(DuplicateCardOrBroadAddedListActivity activity) {
    injectDuplicateCardOrBroadAddedListActivity(activity);
  }

  @Override
  public void inject(ProductNumPortabilityListActivity activity) {
    injectProductNumPortabilityListActivity(activity);
  }

  @Override
  public void inject(PortabilityProductActivity activity) {
    injectPortabilityProductActivity(activity);
  }

  /**
   * homePresenterProvider.get() is called twice here, but DoubleCheck returns the object cached by
   * the first call, so mPresenter and homePresenter end up as one instance.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    HomeFragment_MembersInjector.injectHomePresenter(instance, homePresenterProvider.get());
    HomeFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    HomeFragment_MembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    HomeFragment_MembersInjector.injectPromptDialog(instance, promptDialogProvider.get());
    // If this is the first injection, this get() is where the CommonPresenter and its model chain
    // are first created.
    HomeFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * The one screen with no PromptDialog. It receives both the common and the order presenter.
   */
  private HomeFragment2 injectHomeFragment2(HomeFragment2 instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    HomeFragment2_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    HomeFragment2_MembersInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  /**
   * If HomeFragment was injected earlier by the same component, the PromptDialog passed here is
   * the one HomeFragment already holds.
   */
  private OrderPageListFragment injectOrderPageListFragment(OrderPageListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    OrderPageListFragment_MembersInjector.injectPromptDialog(instance, promptDialogProvider.get());
    OrderPageListFragment_MembersInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  /**
   * Unlike the two other order-list fragments, this one receives the common presenter instead of
   * the order presenter.
   */
  private OrderPagePhoneRechargeListFragment injectOrderPagePhoneRechargeListFragment(
      OrderPagePhoneRechargeListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    OrderPagePhoneRechargeListFragment_MembersInjector.injectPromptDialog(
        instance, promptDialogProvider.get());
    OrderPagePhoneRechargeListFragment_MembersInjector.injectCommonPresenter(
        instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Receives exactly the same set of objects as OrderPageListFragment.
   */
  private OrderPageListFragment2 injectOrderPageListFragment2(OrderPageListFragment2 instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    OrderPageListFragment2_MembersInjector.injectPromptDialog(instance, promptDialogProvider.get());
    OrderPageListFragment2_MembersInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  /**
   * The product activities receive their dialog through an injector named injectDialog rather than
   * injectPromptDialog, but the value is the same cached PromptDialog.
   */
  private ProductActivity injectProductActivity(ProductActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    ProductActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    return instance;
  }

  /**
   * The only activity here that also receives the cached OrderPresenter.
   */
  private HomeMenuDetailActivity injectHomeMenuDetailActivity(HomeMenuDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    HomeMenuDetailActivity_MembersInjector.injectPromptDialog(instance, promptDialogProvider.get());
    HomeMenuDetailActivity_MembersInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  private ProductPrepareCardActivity injectProductPrepareCardActivity(
      ProductPrepareCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    ProductPrepareCardActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    return instance;
  }

  private DuplicateCardOrBroadAddedListActivity injectDuplicateCardOrBroadAddedListActivity(
      DuplicateCardOrBroadAddedListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    DuplicateCardOrBroadAddedListActivity_MembersInjector.injectPromptDialog(
        instance, promptDialogProvider.get());
    return instance;
  }

  private ProductNumPortabilityListActivity injectProductNumPortabilityListActivity(
      ProductNumPortabilityListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    ProductNumPortabilityListActivity_MembersInjector.injectDialog(
        instance, promptDialogProvider.get());
    return instance;
  }

  private PortabilityProductActivity injectPortabilityProductActivity(
      PortabilityProductActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    PortabilityProductActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    return instance;
  }

  /**
   * Both fields start null and are filled by the setters, each of which returns this so calls can
   * be chained.
   */
  public static final class HomeBuilder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private HomeBuilder() {
    }

    /**
     * Both the module and the AppComponent instance are required. A missing one fails here with
     * IllegalStateException instead of later during injection. Calling build() again yields a new
     * component with its own cached objects.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize() reads the builder's fields during construction, so setter calls made on this
      // builder afterwards do not affect the component returned here.
      return new DaggerHomeComponent(this);
    }

    public HomeBuilder homeModule(HomeModule homeModule) {
      // A null argument fails here with NullPointerException, and a second call replaces the
      // module set earlier.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Alias for appComponent(AppComponent), with the same null check and the same overwrite
     * behaviour.
     */
    public HomeBuilder initialize(AppComponent appComponent) {
      return appComponent(appComponent);
    }
  }

  /**
   * Each get() calls appComponent.repositoryManager() again. A null result throws NullPointerException with the
   * given message instead of being passed on.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works like RepositoryManagerProvider but calls appComponent.rxErrorHandler(). Nothing is cached, so every
   * get() repeats the call and the null check.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
