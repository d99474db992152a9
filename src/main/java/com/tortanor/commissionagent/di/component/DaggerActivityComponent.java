/*
 * Implements ActivityComponent2 as a Dagger component that fills the presenter, dialog, pay
 * keyboard and image loader fields of the listed screens. A caller goes through builder(),
 * supplies a CommonModule and an AppComponent, and calls build(); the constructor then wires every
 * provider once in initialize. Each public inject delegates to a private injectX method that
 * always sets mPresenter to the OrderPresenter and then adds the fields specific to that screen.
 * Most providers are wrapped in DoubleCheck, so one component instance hands the same object to
 * every screen it injects, while the repository manager and error handler are fetched from the
 * AppComponent on each request.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.contract.order.OrderContract;
import com.tortanor.commissionagent.di.module.CommonContractFactory;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.di.module.CommonPayKeyboardFactory;
import com.tortanor.commissionagent.di.module.CommonPresenterFactory;
import com.tortanor.commissionagent.di.module.CommonPromptDialogFactory;
import com.tortanor.commissionagent.di.module.CommonViewFactory;
import com.tortanor.commissionagent.di.module.ImageLoaderFactory;
import com.tortanor.commissionagent.di.module.OrderContractFactory;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.CommonModelFactory;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.model.OrderModelFactory;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenterFactory;
import com.tortanor.commissionagent.ui.activity.AllHouseWiFiAddedActivity;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.BFNumberDetailActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberDetailActivityInjector;
import com.tortanor.commissionagent.ui.activity.BFNumberHomeActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberHomeActivityInjector;
import com.tortanor.commissionagent.ui.activity.BFNumberOrderActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberOrderActivityInjector;
import com.tortanor.commissionagent.ui.activity.BFOrderDetailActivity;
import com.tortanor.commissionagent.ui.activity.BFOrderDetailActivityInjector;
import com.tortanor.commissionagent.ui.activity.CheckIdCardActivity;
import com.tortanor.commissionagent.ui.activity.CheckIdCardActivityInjector;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivityInjector;
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedActivity;
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedActivity2;
import com.tortanor.commissionagent.ui.activity.GetMoneyActivity;
import com.tortanor.commissionagent.ui.activity.GetMoneyActivityInjector;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.OrderDetailActivity;
import com.tortanor.commissionagent.ui.activity.OrderDetailActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.PayCodeActivity;
import com.tortanor.commissionagent.ui.activity.PayCodeActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.PaymentPhoneActivity;
import com.tortanor.commissionagent.ui.activity.PreparePhoneActivity;
import com.tortanor.commissionagent.ui.activity.ProductStagesActivity;
import com.tortanor.commissionagent.ui.activity.ProductStagesActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.ShopReportActivity;
import com.tortanor.commissionagent.ui.activity.ShopReportActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.TelephoneBandwidthAddedActivity;
import com.tortanor.commissionagent.ui.fragment.BFOrderListFragment;
import com.tortanor.commissionagent.ui.fragment.BFOrderListFragmentInjector;
import com.tortanor.commissionagent.ui.fragment.DistributeOrderPageListFragment;
import com.tortanor.commissionagent.ui.fragment.DistributeOrderPageListFragmentInjector;
import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.c;
import com.youth.banner.loader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerActivityComponent implements ActivityComponent2 {
  /**
   * Feeds both OrderModelFactory and CommonModelFactory; it is not cached, so each model creation
   * asks the AppComponent again.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Holds a single cached OrderModel; its only consumer is the OrderContract factory.
   */
  private Provider<OrderModel> orderModelProvider;

  /**
   * Built from the module and the cached OrderModel, and passed as the first dependency of the
   * OrderPresenter.
   */
  private Provider<OrderContract> orderApiProvider;

  /**
   * Created from the module by CommonViewFactory and shared by both presenter factories.
   */
  private Provider<c> mvpManagerProvider;

  /**
   * Not cached: each get asks the AppComponent again and rejects a null result.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Every injectX method writes this presenter into mPresenter, so all screens injected by one
   * component share the same OrderPresenter.
   */
  private Provider<OrderPresenter> orderPresenterProvider;

  /**
   * Screens injected by the same component receive the same PromptDialog object, under the field
   * name dialog or promptDialog.
   */
  private Provider<PromptDialog> promptDialogProvider;

  /**
   * Its only consumer is the ApiService factory.
   */
  private Provider<CommonModel> commonModelProvider;

  /**
   * Built from the module and the cached CommonModel; CommonPresenterFactory is its only consumer.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Wraps the AppComponent passed to the builder; InstanceFactory returns that same object on
   * every get.
   */
  private Provider<AppComponent> appComponentProvider;

  /**
   * A second presenter, given in addition to mPresenter only to the ApplyCard, OrderDetail,
   * BFNumberHome and BFNumberDetail screens.
   */
  private Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Only GetMoneyActivity receives this keyboard.
   */
  private Provider<PasswordPopupWindow> payKeyboardProvider;

  /**
   * Only OrderDetailActivity receives this loader.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Private and reached only through ActivityComponentBuilder.build, which has already checked
   * that the module and the AppComponent are set.
   */
  private DaggerActivityComponent(ActivityComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; both commonModule and appComponent (or initialize) must be called on
   * it before build.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Assigns providers in dependency order: each factory receives the current value of the fields
   * it depends on, so moving an assignment below its consumer would hand that factory null.
   * Nothing is instantiated here; DoubleCheck and the factories create objects lazily on the first
   * get.
   */
  private void initialize(final ActivityComponentBuilder builder) {
    // Example chain: OrderPresenter needs orderApiProvider, which needs orderModelProvider, which
    // needs this repository manager provider, so the three are built in that order.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    // DoubleCheck caches the first OrderModel created and returns it on later gets for the
    // lifetime of this component.
    this.orderModelProvider =
        DoubleCheck.provider(
            OrderModelFactory.create(repositoryManagerProvider));

    this.orderApiProvider =
        DoubleCheck.provider(
            OrderContractFactory.create(
                builder.module,
                orderModelProvider));

    this.mvpManagerProvider =
        DoubleCheck.provider(
            CommonViewFactory.create(builder.module));

    // Created after the order model chain but before OrderPresenterFactory, which is its only
    // consumer.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.orderPresenterProvider =
        DoubleCheck.provider(
            OrderPresenterFactory.create(
                orderApiProvider,
                mvpManagerProvider,
                rxErrorHandlerProvider));

    this.promptDialogProvider =
        DoubleCheck.provider(
            CommonPromptDialogFactory.create(builder.module));

    this.commonModelProvider =
        DoubleCheck.provider(
            CommonModelFactory.create(repositoryManagerProvider));

    this.apiServiceProvider =
        DoubleCheck.provider(
            CommonContractFactory.create(
                builder.module,
                commonModelProvider));

    // CommonPresenterFactory depends on the AppComponent itself, so the AppComponent is wrapped as
    // a provider here.
    this.appComponentProvider = InstanceFactory.create(builder.appComponent);

    // Needs the ApiService chain, the shared mvpManagerProvider and the AppComponent provider, so
    // it comes after all three.
    this.commonPresenterProvider =
        DoubleCheck.provider(
            CommonPresenterFactory.create(
                builder.module,
                apiServiceProvider,
                mvpManagerProvider,
                appComponentProvider));

    this.payKeyboardProvider =
        DoubleCheck.provider(
            CommonPayKeyboardFactory.create(builder.module));

    this.imageLoaderProvider =
        DoubleCheck.provider(
            ImageLoaderFactory.create(builder.module));
  }

  /**
   * The public overloads only delegate; the private injectX methods return the instance, but these
   * callers discard the return value.
   */
  @Override
  public void inject(ApplyCardActivity activity) {
    injectApplyCardActivity(activity);
  }

  @Override
  public void inject(DistributeOrderActivity activity) {
    injectDistributeOrderActivity(activity);
  }

  @Override
  public void inject(PreparePhoneActivity activity) {
    injectPreparePhoneActivity(activity);
  }

  @Override
  public void inject(CheckIdCardActivity activity) {
    injectCheckIdCardActivity(activity);
  }

  @Override
  public void inject(PaymentPhoneActivity activity) {
    injectPaymentPhoneActivity(activity);
  }

  @Override
  public void inject(GetMoneyActivity activity) {
    injectGetMoneyActivity(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectOrderDetailActivity(activity);
  }

  @Override
  public void inject(ShopReportActivity activity) {
    injectShopReportActivity(activity);
  }

  @Override
  public void inject(PayCodeActivity activity) {
    injectPayCodeActivity(activity);
  }

  @Override
  public void inject(DistributeOrderPageListFragment fragment) {
    injectDistributeOrderPageListFragment(fragment);
  }

  @Override
  public void inject(MemberVipUpActivity activity) {
    injectMemberVipUpActivity(activity);
  }

  @Override
  public void inject(ProductStagesActivity activity) {
    injectProductStagesActivity(activity);
  }

  @Override
  public void inject(DuplicateCardAddedActivity activity) {
    injectDuplicateCardAddedActivity(activity);
  }

  @Override
  public void inject(TelephoneBandwidthAddedActivity activity) {
    injectTelephoneBandwidthAddedActivity(activity);
  }

  @Override
  public void inject(AllHouseWiFiAddedActivity activity) {
    injectAllHouseWiFiAddedActivity(activity);
  }

  @Override
  public void inject(BFNumberHomeActivity activity) {
    injectBFNumberHomeActivity(activity);
  }

  @Override
  public void inject(BFNumberDetailActivity activity) {
    injectBFNumberDetailActivity(activity);
  }

  @Override
  public void inject(BFNumberOrderActivity activity) {
    injectBFNumberOrderActivity(activity);
  }

  @Override
  public void inject(BFOrderListFragment fragment) {
    injectBFOrderListFragment(fragment);
  }

  @Override
  public void inject(BFOrderDetailActivity activity) {
    injectBFOrderDetailActivity(activity);
  }

  @Override
  public void inject(DuplicateCardAddedActivity2 activity) {
    injectDuplicateCardAddedActivity2(activity);
  }

  /**
   * Sets the base presenter first, then the dialog and the CommonPresenter, so this screen ends up
   * holding both presenters.
   */
  private ApplyCardActivity injectApplyCardActivity(ApplyCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    ApplyCardActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    ApplyCardActivity_MembersInjector.injectPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private DistributeOrderActivity injectDistributeOrderActivity(DistributeOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    DistributeOrderActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
    return instance;
  }

  /**
   * Only the base presenter is set; the same holds for the PaymentPhone, DuplicateCardAdded,
   * DuplicateCardAdded2, TelephoneBandwidthAdded and AllHouseWiFiAdded screens.
   */
  private PreparePhoneActivity injectPreparePhoneActivity(PreparePhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  private CheckIdCardActivity injectCheckIdCardActivity(CheckIdCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    CheckIdCardActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
    return instance;
  }

  private PaymentPhoneActivity injectPaymentPhoneActivity(PaymentPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  /**
   * This screen gets the pay keyboard and no prompt dialog.
   */
  private GetMoneyActivity injectGetMoneyActivity(GetMoneyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    GetMoneyActivityInjector.injectPayKeyboard(instance, payKeyboardProvider.get());
    return instance;
  }

  /**
   * Receives the most fields of any screen here: the base presenter, the dialog, the
   * CommonPresenter and the image loader.
   */
  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    OrderDetailActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    OrderDetailActivity_MembersInjector.injectPresenter(instance, commonPresenterProvider.get());
    OrderDetailActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    return instance;
  }

  private ShopReportActivity injectShopReportActivity(ShopReportActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    ShopReportActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    return instance;
  }

  private PayCodeActivity injectPayCodeActivity(PayCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    PayCodeActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    return instance;
  }

  /**
   * Fragments set the presenter through BaseFragment_MembersInjector instead of the activity base
   * injector.
   */
  private DistributeOrderPageListFragment injectDistributeOrderPageListFragment(
      DistributeOrderPageListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    DistributeOrderPageListFragmentInjector.injectPromptDialog(
        instance, promptDialogProvider.get());
    return instance;
  }

  private MemberVipUpActivity injectMemberVipUpActivity(MemberVipUpActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    MemberVipUpActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    return instance;
  }

  private ProductStagesActivity injectProductStagesActivity(ProductStagesActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    ProductStagesActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    return instance;
  }

  private DuplicateCardAddedActivity injectDuplicateCardAddedActivity(
      DuplicateCardAddedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  private TelephoneBandwidthAddedActivity injectTelephoneBandwidthAddedActivity(
      TelephoneBandwidthAddedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  private AllHouseWiFiAddedActivity injectAllHouseWiFiAddedActivity(AllHouseWiFiAddedActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    return instance;
  }

  /**
   * Gets the same fields as BFNumberDetailActivity: the presenter, the prompt dialog and the
   * CommonPresenter.
   */
  private BFNumberHomeActivity injectBFNumberHomeActivity(BFNumberHomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    BFNumberHomeActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
    BFNumberHomeActivityInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }


  private BFNumberDetailActivity injectBFNumberDetailActivity(BFNumberDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    BFNumberDetailActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
    BFNumberDetailActivityInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private BFNumberOrderActivity injectBFNumberOrderActivity(BFNumberOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    BFNumberOrderActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
    return instance;
  }

  /**
   * Uses the same wiring as DistributeOrderPageListFragment: the fragment base presenter plus the
   * prompt dialog.
   */
  private BFOrderListFragment injectBFOrderListFragment(
          BFOrderListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    BFOrderListFragmentInjector.injectPromptDialog(
            instance, promptDialogProvider.get());
    return instance;
  }

  private BFOrderDetailActivity injectBFOrderDetailActivity(BFOrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    BFOrderDetailActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
    return instance;
  }


  private DuplicateCardAddedActivity2 injectDuplicateCardAddedActivity2(DuplicateCardAddedActivity2 instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, orderPresenterProvider.get());
    return instance;
  }


  /**
   * Adapts the AppComponent's error handler to Provider so OrderPresenterFactory can take it; it
   * does no caching, so every get calls rxErrorHandler again.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // checkNotNull throws NullPointerException with this message when the AppComponent returns
      // null, so a missing handler fails as soon as the OrderPresenter is first built.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Has the same adapter shape for the repository manager and is consumed by both model factories.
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
   * Collects the two required inputs; each setter returns the builder so calls can be chained.
   */
  public static final class ActivityComponentBuilder {
    private CommonModule module;

    private AppComponent appComponent;

    private ActivityComponentBuilder() {}

    /**
     * Example: builder().appComponent(app).build() without commonModule throws
     * IllegalStateException naming CommonModule; both checks run before any provider is created.
     */
    public ActivityComponent2 build() {
      if (module == null) {
        throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public ActivityComponentBuilder commonModule(CommonModule module) {
      // A null argument fails here with NullPointerException rather than later at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ActivityComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Alias for appComponent: both set the same field, so if both are called the last value wins.
     */
    public ActivityComponentBuilder initialize(AppComponent appComponent) {
      return appComponent(appComponent);
    }
  }
}
