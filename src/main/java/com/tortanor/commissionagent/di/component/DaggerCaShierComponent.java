/*
 * Builds the collaborators of CaShierActivity from an OrderModule and an AppComponent and writes
 * them into the activity. initialize chains factories: the repository manager feeds CashierModel,
 * which with the module feeds CashierContract. That contract, the object from OrderViewFactory and
 * the error handler then feed CashierPresenter. The same repository manager and OrderViewFactory
 * object, plus the AppComponent, feed OrderModel and OrderPresenter. Providers wrapped in
 * DoubleCheck return one instance for the life of the component, and injectCaShierActivity draws
 * from four of them.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.di.module.CashierContractFactory;
import com.tortanor.commissionagent.di.module.OrderModule;
import com.tortanor.commissionagent.di.module.OrderModelFactory;
import com.tortanor.commissionagent.di.module.OrderPayKeyboardFactory;
import com.tortanor.commissionagent.di.module.OrderPresenterFactory;
import com.tortanor.commissionagent.di.module.OrderPromptDialogFactory;
import com.tortanor.commissionagent.di.module.OrderViewFactory;
import com.tortanor.commissionagent.model.CashierModel;
import com.tortanor.commissionagent.model.CashierModelFactory;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.contract.cashier.CashierContract;
import com.tortanor.commissionagent.presenter.CashierPresenter;
import com.tortanor.commissionagent.presenter.CashierPresenterFactory;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.CaShierActivityInjector;
import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerCaShierComponent implements CaShierComponent {
    /**
     * Built by OrderViewFactory from the module; the single cached instance goes to both
     * CashierPresenter and OrderPresenter.
     */
    private Provider<com.jess.arms.mvp.c> baseModelProvider;
    private Provider<CashierContract> cashierServiceProvider;
    private Provider<CashierModel> cashierModelFactory;
    /**
     * Despite its name, this supplies the IRepositoryManager that both CashierModelFactory and
     * OrderModelFactory consume.
     */
    private ArmsServiceProvider cashierModelProvider;
    private Provider<CashierPresenter> cashierPresenterProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private Provider<PromptDialog> promptDialogProvider;
    private Provider<PasswordPopupWindow> payKeyboardProvider;

    private Provider<OrderModel> orderModelProvider;

    /**
     * Holds the AppComponent itself, which is handed to OrderPresenterFactory.
     */
    private Provider<AppComponent> contextProvider;

    private Provider<OrderPresenter> orderPresenterProvider;

    private DaggerCaShierComponent(CaShierComponentBuilder builder) {
        initialize(builder);
    }

    public static CaShierComponentBuilder builder() {
        return new CaShierComponentBuilder();
    }

    /**
     * Factories capture the provider objects passed to create, so each provider must be assigned
     * before any later line uses it. Moving a line above its inputs would pass null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CaShierComponentBuilder builder) {

        // Not wrapped in DoubleCheck, so appComponent.repositoryManager() is called again on every get.
        this.cashierModelProvider = new ArmsServiceProvider(builder.appComponent);

        this.cashierModelFactory = DoubleCheck.provider(CashierModelFactory.create(cashierModelProvider));

        this.cashierServiceProvider = DoubleCheck.provider(CashierContractFactory.create(builder.activityModule, cashierModelFactory));

        this.baseModelProvider = DoubleCheck.provider(OrderViewFactory.create(builder.activityModule));


        // Only CashierPresenterFactory uses this provider.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

        this.cashierPresenterProvider = DoubleCheck.provider(CashierPresenterFactory.create(cashierServiceProvider, baseModelProvider, rxErrorHandlerProvider));


        this.promptDialogProvider = DoubleCheck.provider(OrderPromptDialogFactory.create(builder.activityModule));


        this.payKeyboardProvider = DoubleCheck.provider(OrderPayKeyboardFactory.create(builder.activityModule));

        // OrderModel takes the repository-manager provider directly rather than
        // cashierModelFactory, so it is built apart from CashierModel.
        this.orderModelProvider = DoubleCheck.provider(OrderModelFactory.create(builder.activityModule, cashierModelProvider));

        this.contextProvider = InstanceFactory.create(builder.appComponent);

        this.orderPresenterProvider = DoubleCheck.provider(OrderPresenterFactory.create(builder.activityModule, orderModelProvider, baseModelProvider, contextProvider));
    }

    @Override
    public void injectCaShierActivity(CaShierActivity activity) {
        injectMembers(activity);
    }

    private CaShierActivity injectMembers(CaShierActivity instance) {
        // The first get on each DoubleCheck provider builds its object. Injecting a second
        // activity through the same component hands it the same presenters, dialog and keyboard.
        BaseActivity_MembersInjector.injectMPresenter(instance, cashierPresenterProvider.get());
        CaShierActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        CaShierActivityInjector.injectPayKeyboard(instance, payKeyboardProvider.get());
        CaShierActivityInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
        return instance;
    }

    /**
     * Both setters reject null at once via checkNotNull, and build rejects an unset value. For
     * example, orderModule(m).build() without initialize throws IllegalStateException with a
     * message naming AppComponent.
     */
    public static final class CaShierComponentBuilder {

        private OrderModule activityModule;

        private AppComponent appComponent;

        private CaShierComponentBuilder() {
        }

        public CaShierComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCaShierComponent(this);
        }

        public CaShierComponentBuilder orderModule(OrderModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Named initialize like the component's private method, but it only records the
         * AppComponent for build.
         */
        public CaShierComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.repositoryManager() to a Provider, calling it anew on each get.
     */
    private static class ArmsServiceProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final AppComponent appComponent;

        ArmsServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            // A null from appComponent.repositoryManager() throws NullPointerException with this message when get
            // is called.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts AppComponent.rxErrorHandler() the same way, also calling it on every get.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            // Same null check as in ArmsServiceProvider, applied to appComponent.rxErrorHandler().
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }


}
