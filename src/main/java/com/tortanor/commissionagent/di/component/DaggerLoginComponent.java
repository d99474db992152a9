/*
 * Builds the object graph for the login, splash, register and test-login activities and MeFragment
 * from the CommonPresenterModule and AppComponent that LoginBuilder collects. initialize() assigns
 * provider fields in dependency order, and each DoubleCheck wrapper creates its object on the
 * first get() and reuses it afterwards. The inject methods give each screen LoginPresenter or
 * LoginTestPresenter as its base mPresenter, then add the shared PromptDialog and CommonPresenter
 * where the screen takes them.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.contract.login.LoginModel2;
import com.tortanor.commissionagent.di.module.ActivityViewFactory;
import com.tortanor.commissionagent.di.module.CommonPresenterModule;
import com.tortanor.commissionagent.di.module.LoginContractFactory;
import com.tortanor.commissionagent.di.module.PresenterModuleCommonModelFactory;
import com.tortanor.commissionagent.di.module.PresenterModulePresenterFactory;
import com.tortanor.commissionagent.di.module.PromptDialogFactory;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.CommonModelFactory;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.LoginModelFactory;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.LoginPresenterFactory;
import com.tortanor.commissionagent.presenter.LoginTestPresenter;
import com.tortanor.commissionagent.presenter.LoginTestPresenterFactory;
import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.activity.LoginActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.LoginTestActivity;
import com.tortanor.commissionagent.ui.activity.LoginTestActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.RegisterActivity;
import com.tortanor.commissionagent.ui.activity.RegisterActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SplashActivity;
import com.tortanor.commissionagent.ui.activity.SplashActivity_MembersInjector;
import com.tortanor.commissionagent.ui.fragment.MeFragment;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.c;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one CommonPresenterModule and one AppComponent instance into the login, splash, register and
 * test-login activities and MeFragment. Cached objects live as long as this component and are
 * shared by everything it injects.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Shared by LoginActivity, SplashActivity and LoginTestActivity.
   */
  private Provider<PromptDialog> promptDialogProvider;

  /**
   * Built from the module and the cached LoginModel. LoginPresenter and LoginTestPresenter share
   * it.
   */
  private Provider<LoginModel2> loginApiServiceProvider;

  /**
   * Shared by every activity here, while MeFragment does not receive it.
   */
  private Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Comes from the module through ActivityViewFactory and is passed to all three presenter
   * factories, so they share one cached object.
   */
  private Provider<c> iModelProvider;

  /**
   * Serves as the base mPresenter for LoginActivity, SplashActivity, RegisterActivity and
   * MeFragment.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<CommonContract.Model> commonApiServiceProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<CommonModel> commonModelProvider;

  /**
   * Injected only into LoginTestActivity.
   */
  private Provider<LoginTestPresenter> loginTestPresenterProvider;

  /**
   * Uncached, and read by the LoginModel and CommonModel factories.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Passed to the login and test-login presenter factories.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Wraps the builder's AppComponent, and its only consumer is the common presenter factory.
   */
  private Provider<AppComponent> appComponent;

  /**
   * Reachable only from LoginBuilder.build(), after both inputs have been checked.
   */
  private DaggerLoginComponent(LoginBuilder builder) {
    initialize(builder);
  }

  public static LoginBuilder builder() {
    return new LoginBuilder();
  }

  /**
   * As in the home component, a field must be assigned before any line that passes it to a
   * factory, because each create call receives the field's value at that moment.
   */
  private void initialize(final LoginBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.loginModelProvider = DoubleCheck.provider(LoginModelFactory.create(repositoryManagerProvider));
    this.loginApiServiceProvider =
        DoubleCheck.provider(LoginContractFactory.create(builder.commonPresenterModule, loginModelProvider));
    this.iModelProvider =
        DoubleCheck.provider(ActivityViewFactory.create(builder.commonPresenterModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenterFactory.create(
                loginApiServiceProvider, iModelProvider, rxErrorHandlerProvider));
    this.promptDialogProvider =
        DoubleCheck.provider(PromptDialogFactory.create(builder.commonPresenterModule));
    this.commonModelProvider =
        DoubleCheck.provider(CommonModelFactory.create(repositoryManagerProvider));
    this.commonApiServiceProvider =
        DoubleCheck.provider(
            PresenterModuleCommonModelFactory.create(builder.commonPresenterModule, commonModelProvider));
    this.appComponent = InstanceFactory.create(builder.appComponent);
    this.commonPresenterProvider =
        DoubleCheck.provider(
            PresenterModulePresenterFactory.create(
                builder.commonPresenterModule,
                commonApiServiceProvider,
                iModelProvider,
                appComponent));
    // Built from the same three providers as LoginPresenter but cached separately, so the two
    // presenters are distinct objects that share one loginApiService and one module-supplied view
    // object.
    this.loginTestPresenterProvider =
        DoubleCheck.provider(
            LoginTestPresenterFactory.create(
                loginApiServiceProvider, iModelProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(MeFragment fragment) {
    injectMeFragment(fragment);
  }

  @Override
  public void inject(LoginTestActivity activity) {
    injectLoginTestActivity(activity);
  }

  /**
   * For example, injecting LoginActivity and then SplashActivity from one component gives both the
   * same LoginPresenter, PromptDialog and CommonPresenter instances.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    LoginActivity_MembersInjector.injectPromptDialog(instance, promptDialogProvider.get());
    LoginActivity_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    SplashActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    SplashActivity_MembersInjector.injectPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    RegisterActivity_MembersInjector.injectPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Receives only the base mPresenter, so the dialog and the common presenter are never created on
   * its account.
   */
  private MeFragment injectMeFragment(MeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * The only screen whose base mPresenter is LoginTestPresenter rather than LoginPresenter.
   */
  private LoginTestActivity injectLoginTestActivity(LoginTestActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginTestPresenterProvider.get());
    LoginTestActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
    LoginTestActivity_MembersInjector.injectPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  public static final class LoginBuilder {
    private CommonPresenterModule commonPresenterModule;

    private AppComponent appComponent;

    private LoginBuilder() {
    }

    /**
     * Fails with IllegalStateException if either input is missing, checking the module first. Each
     * successful call creates a component with its own cached objects.
     */
    public LoginComponent build() {
      if (commonPresenterModule == null) {
        throw new IllegalStateException(
            CommonPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * A null module fails here with NullPointerException, and calling this again replaces the
     * earlier module.
     */
    public LoginBuilder commonPresenterModule(CommonPresenterModule commonPresenterModule) {
      this.commonPresenterModule = Preconditions.checkNotNull(commonPresenterModule);
      return this;
    }

    public LoginBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Alias for appComponent(AppComponent), with the same null check.
     */
    public LoginBuilder initialize(AppComponent appComponent) {
      return appComponent(appComponent);
    }
  }

  /**
   * Each get() calls appComponent.repositoryManager() again and turns a null result into a NullPointerException
   * with this message.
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
   * Calls appComponent.rxErrorHandler() on every get(), with no caching, and throws
   * NullPointerException with this message if the result is null.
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
