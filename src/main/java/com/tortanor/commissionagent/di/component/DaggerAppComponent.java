/*
 * Assembles the objects that screens need: presenters for common, order, login and cashier work,
 * plus a prompt dialog, and writes them into activity and fragment fields. Builder takes a
 * PresenterModule and an AppComponent, and build() refuses to continue unless both are set. The
 * private constructor then runs initialize, which connects providers into a graph; most of them
 * are memoized with DoubleCheck. Each public inject method passes its screen to an overloaded
 * injectMembers. That overload reads from the shared provider fields and calls per-screen injector
 * helpers. Because the memoized providers belong to one component instance, every screen injected
 * through that instance receives the same presenter and dialog objects.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.di.module.CashierPresenterFactory;
import com.tortanor.commissionagent.di.module.LoginPresenterFactory;
import com.tortanor.commissionagent.di.module.MainCommonContractFactory;
import com.tortanor.commissionagent.di.module.MainOrderPresenterFactory;
import com.tortanor.commissionagent.di.module.MainPromptDialogFactory;
import com.tortanor.commissionagent.di.module.MainViewFactory;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.CashierModel;
import com.tortanor.commissionagent.model.CashierModelFactory;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.CommonModelFactory;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.LoginModelFactory;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.model.OrderModelFactory;
import com.tortanor.commissionagent.presenter.CashierPresenter;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.CommonPresenterFactory;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.BFAddAddressActivity;
import com.tortanor.commissionagent.ui.activity.BFAddAddressActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.BFAddressManagerActivity;
import com.tortanor.commissionagent.ui.activity.BFAddressManagerActivityInjector;
import com.tortanor.commissionagent.ui.activity.BFContactServiceActivity;
import com.tortanor.commissionagent.ui.activity.BFContactServiceActivityInjector;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.activity.CApplyBActivityInjector;
import com.tortanor.commissionagent.ui.activity.DeleteAccountActivity;
import com.tortanor.commissionagent.ui.activity.DeleteAccountActivityInjector;
import com.tortanor.commissionagent.ui.activity.DistributorListActivity;
import com.tortanor.commissionagent.ui.activity.DistributorListActivityInjector;
import com.tortanor.commissionagent.ui.activity.ExchangeCardDetailActivity;
import com.tortanor.commissionagent.ui.activity.ExchangeCardDetailActivityInjector;
import com.tortanor.commissionagent.ui.activity.ExtendActivity;
import com.tortanor.commissionagent.ui.activity.ExtendActivityInjector;
import com.tortanor.commissionagent.ui.activity.FeedBackActivity;
import com.tortanor.commissionagent.ui.activity.FeedBackActivityInjector;
import com.tortanor.commissionagent.ui.activity.ForgetPwdActivity;
import com.tortanor.commissionagent.ui.activity.ForgetPwdActivityInjector;
import com.tortanor.commissionagent.ui.activity.FoutActivity;
import com.tortanor.commissionagent.ui.activity.FoutActivityInjector;
import com.tortanor.commissionagent.ui.activity.GZSelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.GZSelectAddressActivityInjector;
import com.tortanor.commissionagent.ui.activity.GuizhouSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.GuizhouSelectRegionAddressActivityInjector;
import com.tortanor.commissionagent.ui.activity.HuNanSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.HuNanSelectRegionAddressActivityInjector;
import com.tortanor.commissionagent.ui.activity.NoticeListActivity;
import com.tortanor.commissionagent.ui.activity.NoticeListActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.RealNameActivity;
import com.tortanor.commissionagent.ui.activity.RealNameActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.RealNameNextActivity;
import com.tortanor.commissionagent.ui.activity.RealNameNextActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.RechargeHistoryActivity;
import com.tortanor.commissionagent.ui.activity.RechargeHistoryActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SYSelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.SYSelectAddressActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SYSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.SYSelectRegionAddressActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SelectGuizhouSchoolActivity;
import com.tortanor.commissionagent.ui.activity.SelectGuizhouSchoolActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity2;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity2_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SelectPromotionActivity;
import com.tortanor.commissionagent.ui.activity.SelectPromotionActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SelectRegionActivity;
import com.tortanor.commissionagent.ui.activity.SelectRegionActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SelectTelephoneActivity;
import com.tortanor.commissionagent.ui.activity.SelectTelephoneActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SetPayPwdActivity;
import com.tortanor.commissionagent.ui.activity.SetPayPwdActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.SettingActivity;
import com.tortanor.commissionagent.ui.activity.SettingActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.StatusAdActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerNoticeActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerNoticeActivity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.UpIdCard2Activity;
import com.tortanor.commissionagent.ui.activity.UpIdCard2Activity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.UpIdCard3Activity;
import com.tortanor.commissionagent.ui.activity.UpIdCard3Activity_MembersInjector;
import com.tortanor.commissionagent.ui.activity.UpIdCardActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCardSupplementActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCardViceCardAddedActivity;
import com.tortanor.commissionagent.ui.activity.UpdatePwdActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity_MembersInjector;
import com.tortanor.commissionagent.ui.fragment.BFNumberMeFragment;
import com.tortanor.commissionagent.ui.fragment.ExchangeCardPageListFragment;
import com.tortanor.commissionagent.ui.fragment.ExchangeCardPageListFragmentInjector;
import com.tortanor.commissionagent.ui.fragment.NoticeListFragment;
import com.tortanor.commissionagent.ui.fragment.NoticeListFragmentInjector;
import com.tortanor.commissionagent.ui.fragment.SelectPhoneNumberFragment;
import com.tortanor.commissionagent.ui.fragment.SelectPhoneNumberFragmentInjector;
import com.tortanor.commissionagent.ui.fragment.ShopManagerListFragment;
import com.tortanor.commissionagent.ui.fragment.ShopManagerListFragmentInjector;
import com.tortanor.commissionagent.ui.fragment.UimManagerListFragment;
import com.tortanor.commissionagent.ui.fragment.UimManagerListFragmentInjector;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.c;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A single instance owns a single set of memoized objects. Two components built separately share
 * nothing except the PresenterModule and AppComponent handed to their builders.
 */
public final class DaggerAppComponent implements ActivityComponent {
    /**
     * Shared by the common, order, login and cashier model factories, so all four models come from
     * repository managers fetched through one adapter.
     */
    private RepositoryManagerProvider commonModelProvider;
    private Provider<CommonModel> commonModelFactoryProvider;
    private Provider<ApiService> commonServiceProvider;
    /**
     * Built from the presenter module alone and passed to all four presenter factories, so they
     * share one memoized value per component.
     */
    private Provider<c> appCacheProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    /**
     * Read first by every injectMembers overload, so the first screen injected builds the common
     * presenter.
     */
    private Provider<CommonPresenter> commonPresenterProvider;
    /**
     * Memoized like the presenters: every screen that takes a dialog from this component gets the
     * same PromptDialog object.
     */
    private Provider<PromptDialog> promptDialogProvider;
    private Provider<OrderModel> orderModelProvider;
    /**
     * Despite its name, get() returns the AppComponent given to the builder, unchanged, on every
     * call.
     */
    private Provider<AppComponent> contextProvider;
    private Provider<OrderPresenter> orderPresenterProvider;
    private Provider<LoginModel> loginModelProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private Provider<CashierModel> cashierModelProvider;
    private Provider<CashierPresenter> cashierPresenterProvider;

    /**
     * Private, so Builder.build() is the only caller, and it checks both builder fields first;
     * initialize can therefore read them without null checks.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns an independent, empty Builder; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory captures the provider objects passed to it at the moment it is created. A field
     * must therefore be assigned before any line that passes it on; moving a line above the
     * assignment of its dependency hands the factory a null. Nothing is constructed here. Models,
     * presenters and the dialog are built on the first injection that asks for them, so a failure
     * inside appComponent.repositoryManager() or rxErrorHandler() shows up then, not in build().
     */
    private void initialize(final Builder builder) {
        // Not memoized: each get() calls appComponent.repositoryManager() again. The common, order, login and
        // cashier model factories all receive this same provider, so creating those four models
        // makes a separate call for each.
        this.commonModelProvider = new RepositoryManagerProvider(builder.appComponent);
        // After the first get() builds a CommonModel, DoubleCheck returns that cached instance.
        // The repository manager is therefore fetched once for this model, not on every use.
        this.commonModelFactoryProvider =
                DoubleCheck.provider(CommonModelFactory.create(commonModelProvider));
        // Depends on the memoized common model, so the service and any later consumers of that
        // model reuse one CommonModel.
        this.commonServiceProvider =
                DoubleCheck.provider(
                        MainCommonContractFactory.create(
                                builder.commonModule, commonModelFactoryProvider));
        // Depends only on the presenter module; the same memoized value reaches the common, order,
        // login and cashier presenters.
        this.appCacheProvider =
                DoubleCheck.provider(MainViewFactory.create(builder.commonModule));
        // Also not memoized: each get() reads appComponent.rxErrorHandler() again. Only the common presenter's
        // factory is given this provider.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        // Its dependency chain reaches appComponent.repositoryManager() through the common service and common
        // model providers. The first injection of any screen therefore triggers that call.
        this.commonPresenterProvider =
                DoubleCheck.provider(
                        CommonPresenterFactory.create(
                                commonServiceProvider, appCacheProvider, rxErrorHandlerProvider));
        // Built from the presenter module only, so asking for the dialog never touches the
        // repository manager or the error handler.
        this.promptDialogProvider =
                DoubleCheck.provider(MainPromptDialogFactory.create(builder.commonModule));
        // Building the order model makes its own repositoryManager() call through the shared
        // unmemoized adapter; DoubleCheck keeps that to one call for this model.
        this.orderModelProvider =
                DoubleCheck.provider(OrderModelFactory.create(commonModelProvider));
        // InstanceFactory wraps an existing object rather than building one, so no memoization is
        // needed: every get() yields builder.appComponent.
        this.contextProvider = InstanceFactory.create(builder.appComponent);
        // Needs the order model, the shared value from appCacheProvider and the AppComponent. The
        // first screen that asks for it, such as SelectPhoneNumberActivity, therefore also
        // triggers creation of the order model.
        this.orderPresenterProvider =
                DoubleCheck.provider(
                        MainOrderPresenterFactory.create(builder.commonModule, orderModelProvider, appCacheProvider, contextProvider));
        // Same pattern as the order model. One repositoryManager() call happens the first time a
        // login presenter is requested.
        this.loginModelProvider =
                DoubleCheck.provider(LoginModelFactory.create(commonModelProvider));
        // Built lazily; only SetPayPwdActivity, ForgetPwdActivity, UpdatePwdActivity and
        // DeleteAccountActivity request it in this class.
        this.loginPresenterProvider =
                DoubleCheck.provider(
                        LoginPresenterFactory.create(builder.commonModule, loginModelProvider, appCacheProvider, contextProvider));
        // Same pattern again. The cashier model costs one repositoryManager() call, made on its
        // first request.
        this.cashierModelProvider =
                DoubleCheck.provider(CashierModelFactory.create(commonModelProvider));
        // Only WeiAgentWebActivity requests this presenter here, so the cashier model is never
        // built unless that screen is injected.
        this.cashierPresenterProvider =
                DoubleCheck.provider(
                        CashierPresenterFactory.create(builder.commonModule, cashierModelProvider, appCacheProvider, contextProvider));
    }

    /**
     * Each public inject method forwards to the private injectMembers overload chosen by the
     * argument's static type. Adding a screen needs both a method here and a matching overload
     * below; otherwise the call will not compile, or it will pick a different overload.
     */
    @Override
    public void injectHuNanSelectRegionAddressActivity(HuNanSelectRegionAddressActivity huNanSelectRegionAddressActivity) {
        injectMembers(huNanSelectRegionAddressActivity);
    }

    @Override
    public void injectSelectPhoneNumberActivity(SelectPhoneNumberActivity selectPhoneNumberActivity) {
        injectMembers(selectPhoneNumberActivity);
    }

    @Override
    public void injectSelectPromotionActivity(SelectPromotionActivity selectPromotionActivity) {
        injectMembers(selectPromotionActivity);
    }

    /**
     * UpIdCardActivity receives only the base presenter; its overload makes no dialog request.
     */
    @Override
    public void injectUpIdCardActivity(UpIdCardActivity upIdCardActivity) {
        injectMembers(upIdCardActivity);
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
        injectMembers(settingActivity);
    }

    @Override
    public void injectSetPayPwdActivity(SetPayPwdActivity setPayPwdActivity) {
        injectMembers(setPayPwdActivity);
    }

    @Override
    public void injectSelectRegionActivity(SelectRegionActivity selectRegionActivity) {
        injectMembers(selectRegionActivity);
    }

    @Override
    public void injectExtendActivity(ExtendActivity extendActivity) {
        injectMembers(extendActivity);
    }

    @Override
    public void injectFoutActivity(FoutActivity foutActivity) {
        injectMembers(foutActivity);
    }

    @Override
    public void injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity) {
        injectMembers(forgetPwdActivity);
    }

    @Override
    public void injectUpdatePwdActivity(UpdatePwdActivity updatePwdActivity) {
        injectMembers(updatePwdActivity);
    }

    @Override
    public void injectRechargeHistoryActivity(RechargeHistoryActivity rechargeHistoryActivity) {
        injectMembers(rechargeHistoryActivity);
    }

    @Override
    public void injectDistributorListActivity(DistributorListActivity distributorListActivity) {
        injectMembers(distributorListActivity);
    }

    @Override
    public void injectNoticeListActivity(NoticeListActivity noticeListActivity) {
        injectMembers(noticeListActivity);
    }

    @Override
    public void injectCApplyBActivity(CApplyBActivity cApplyBActivity) {
        injectMembers(cApplyBActivity);
    }

    @Override
    public void injectWeiAgentWebActivity(WeiAgentWebActivity weiAgentWebActivity) {
        injectMembers(weiAgentWebActivity);
    }

    @Override
    public void injectSelectAddressActivity(SelectAddressActivity selectAddressActivity) {
        injectMembers(selectAddressActivity);
    }

    @Override
    public void injectSelectTelephoneActivity(SelectTelephoneActivity selectTelephoneActivity) {
        injectMembers(selectTelephoneActivity);
    }

    @Override
    public void injectExchangeCardDetailActivity(ExchangeCardDetailActivity exchangeCardDetailActivity) {
        injectMembers(exchangeCardDetailActivity);
    }

    @Override
    public void injectSYSelectRegionAddressActivity(SYSelectRegionAddressActivity sySelectRegionAddressActivity) {
        injectMembers(sySelectRegionAddressActivity);
    }

    @Override
    public void injectSYSelectAddressActivity(SYSelectAddressActivity sySelectAddressActivity) {
        injectMembers(sySelectAddressActivity);
    }

    @Override
    public void injectSelectGuizhouSchoolActivity(SelectGuizhouSchoolActivity selectGuizhouSchoolActivity) {
        injectMembers(selectGuizhouSchoolActivity);
    }

    /**
     * Fragments follow the same forwarding pattern. Their overloads use
     * BaseFragment_MembersInjector instead of the activity one.
     */
    @Override
    public void injectExchangeCardPageListFragment(ExchangeCardPageListFragment exchangeCardPageListFragment) {
        injectMembers(exchangeCardPageListFragment);
    }

    @Override
    public void injectShopManagerListFragment(ShopManagerListFragment shopManagerListFragment) {
        injectMembers(shopManagerListFragment);
    }

    @Override
    public void injectRealNameActivity(RealNameActivity realNameActivity) {
        injectMembers(realNameActivity);
    }

    @Override
    public void injectRealNameNextActivity(RealNameNextActivity realNameNextActivity) {
        injectMembers(realNameNextActivity);
    }

    /**
     * StatusAdActivity, like UpIdCardActivity, gets the base presenter alone.
     */
    @Override
    public void injectStatusAdActivity(StatusAdActivity statusAdActivity) {
        injectMembers(statusAdActivity);
    }

    @Override
    public void injectNoticeListFragment(NoticeListFragment noticeListFragment) {
        injectMembers(noticeListFragment);
    }

    @Override
    public void injectFeedBackActivity(FeedBackActivity feedBackActivity) {
        injectMembers(feedBackActivity);
    }

    @Override
    public void injectUpIdCardSupplementActivity(UpIdCardSupplementActivity upIdCardSupplementActivity) {
        injectMembers(upIdCardSupplementActivity);
    }

    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity) {
        injectMembers(deleteAccountActivity);
    }

    @Override
    public void injectUpIdCard2Activity(UpIdCard2Activity upIdCard2Activity) {
        injectMembers(upIdCard2Activity);
    }

    @Override
    public void injectUimManagerActivity(UimManagerActivity uimManagerActivity) {
        injectMembers(uimManagerActivity);
    }

    @Override
    public void injectUimManagerNoticeActivity(UimManagerNoticeActivity uimManagerNoticeActivity) {
        injectMembers(uimManagerNoticeActivity);
    }

    @Override
    public void injectUimManagerListFragment(UimManagerListFragment uimManagerListFragment) {
        injectMembers(uimManagerListFragment);
    }

    @Override
    public void injectSelectPhoneNumberActivity2(SelectPhoneNumberActivity2 selectPhoneNumberActivity2) {
        injectMembers(selectPhoneNumberActivity2);
    }

    @Override
    public void injectSelectPhoneNumberFragment(SelectPhoneNumberFragment selectPhoneNumberFragment) {
        injectMembers(selectPhoneNumberFragment);
    }

    @Override
    public void injectUpIdCardViceCardAddedActivity(UpIdCardViceCardAddedActivity upIdCardViceCardAddedActivity) {
        injectMembers(upIdCardViceCardAddedActivity);
    }

    @Override
    public void injectBFNumberMeFragment(BFNumberMeFragment bfNumberMeFragment) {
        injectMembers(bfNumberMeFragment);
    }

    @Override
    public void injectBFAddAddressActivity(BFAddAddressActivity bfAddAddressActivity) {
        injectMembers(bfAddAddressActivity);
    }

    @Override
    public void injectBFAddressManagerActivity(BFAddressManagerActivity bfAddressManagerActivity) {
        injectMembers(bfAddressManagerActivity);
    }

    @Override
    public void injectBFContactServiceActivity(BFContactServiceActivity bfContactServiceActivity) {
        injectMembers(bfContactServiceActivity);
    }

    @Override
    public void injectUpIdCard3Activity(UpIdCard3Activity upIdCard3Activity) {
        injectMembers(upIdCard3Activity);
    }

    @Override
    public void injectGuizhouSelectRegionAddressActivity(GuizhouSelectRegionAddressActivity guizhouSelectRegionAddressActivity) {
        injectMembers(guizhouSelectRegionAddressActivity);
    }

    @Override
    public void injectGZSelectAddressActivity(GZSelectAddressActivity gzSelectAddressActivity) {
        injectMembers(gzSelectAddressActivity);
    }

    /**
     * Every overload sets the base presenter first and then any screen-specific fields. Each value
     * comes from a memoized provider, so repeated injections of this screen share objects. The
     * returned instance is ignored by the public callers.
     */
    private HuNanSelectRegionAddressActivity injectMembers(HuNanSelectRegionAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        HuNanSelectRegionAddressActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Three fields are set. The order presenter request is what first builds the order model, when
     * no earlier screen has built it.
     */
    private SelectPhoneNumberActivity injectMembers(SelectPhoneNumberActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectPhoneNumberActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        SelectPhoneNumberActivity_MembersInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
        return instance;
    }

    private SelectPromotionActivity injectMembers(SelectPromotionActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectPromotionActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Single-field overload. Only the common presenter chain, with the common model, service and
     * error handler behind it, is touched.
     */
    private UpIdCardActivity injectMembers(UpIdCardActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        return instance;
    }

    private SettingActivity injectMembers(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SettingActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Requests three presenters in order: common, order, then login. On a fresh component that
     * builds the common, order and login models, one repositoryManager() call each.
     */
    private SetPayPwdActivity injectMembers(SetPayPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SetPayPwdActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        SetPayPwdActivity_MembersInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
        SetPayPwdActivity_MembersInjector.injectLoginPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    private SelectRegionActivity injectMembers(SelectRegionActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectRegionActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private ExtendActivity injectMembers(ExtendActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        ExtendActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private FoutActivity injectMembers(FoutActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        FoutActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Same three-presenter shape as SetPayPwdActivity, but written through the
     * ForgetPwdActivityInjector helpers.
     */
    private ForgetPwdActivity injectMembers(ForgetPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        ForgetPwdActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        ForgetPwdActivityInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
        ForgetPwdActivityInjector.injectLoginPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    /**
     * Writes through ForgetPwdActivityInjector's helpers, the same three used for
     * ForgetPwdActivity. A change to those helpers' parameter types affects both screens.
     */
    private UpdatePwdActivity injectMembers(UpdatePwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        ForgetPwdActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        ForgetPwdActivityInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
        ForgetPwdActivityInjector.injectLoginPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    private RechargeHistoryActivity injectMembers(RechargeHistoryActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        RechargeHistoryActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private DistributorListActivity injectMembers(DistributorListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        DistributorListActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private NoticeListActivity injectMembers(NoticeListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        NoticeListActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private CApplyBActivity injectMembers(CApplyBActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        CApplyBActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Takes no dialog. The second field is set from the cashier presenter, which is the only path
     * in this class that builds the cashier model.
     */
    private WeiAgentWebActivity injectMembers(WeiAgentWebActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        WeiAgentWebActivity_MembersInjector.injectPresenter(instance, cashierPresenterProvider.get());
        return instance;
    }

    private SelectAddressActivity injectMembers(SelectAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectAddressActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private SelectTelephoneActivity injectMembers(SelectTelephoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectTelephoneActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private ExchangeCardDetailActivity injectMembers(ExchangeCardDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        ExchangeCardDetailActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private SYSelectRegionAddressActivity injectMembers(SYSelectRegionAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SYSelectRegionAddressActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private SYSelectAddressActivity injectMembers(SYSelectAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SYSelectAddressActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private SelectGuizhouSchoolActivity injectMembers(SelectGuizhouSchoolActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectGuizhouSchoolActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Fragment overload: the base field is set through BaseFragment_MembersInjector, and the
     * dialog through the fragment's own injector.
     */
    private ExchangeCardPageListFragment injectMembers(ExchangeCardPageListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        ExchangeCardPageListFragmentInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private ShopManagerListFragment injectMembers(ShopManagerListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        ShopManagerListFragmentInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private RealNameActivity injectMembers(RealNameActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        RealNameActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private RealNameNextActivity injectMembers(RealNameNextActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        RealNameNextActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private StatusAdActivity injectMembers(StatusAdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        return instance;
    }

    private NoticeListFragment injectMembers(NoticeListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        NoticeListFragmentInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private FeedBackActivity injectMembers(FeedBackActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        FeedBackActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private UpIdCardSupplementActivity injectMembers(UpIdCardSupplementActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        return instance;
    }

    /**
     * Same dependency set as SetPayPwdActivity; a first injection here also builds both the order
     * and login models.
     */
    private DeleteAccountActivity injectMembers(DeleteAccountActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        DeleteAccountActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        DeleteAccountActivityInjector.injectOrderPresenter(instance, orderPresenterProvider.get());
        DeleteAccountActivityInjector.injectLoginPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    private UpIdCard2Activity injectMembers(UpIdCard2Activity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        UpIdCard2Activity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Base presenter only; no dialog or extra presenter is requested.
     */
    private UimManagerActivity injectMembers(UimManagerActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        return instance;
    }

    private UimManagerNoticeActivity injectMembers(UimManagerNoticeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        UimManagerNoticeActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private UimManagerListFragment injectMembers(UimManagerListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        UimManagerListFragmentInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Here the order presenter goes into a field set by injectPresenter, not injectOrderPresenter
     * as in the first phone-number screen.
     */
    private SelectPhoneNumberActivity2 injectMembers(SelectPhoneNumberActivity2 instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectPhoneNumberActivity2_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        SelectPhoneNumberActivity2_MembersInjector.injectPresenter(instance, orderPresenterProvider.get());
        return instance;
    }

    private SelectPhoneNumberFragment injectMembers(SelectPhoneNumberFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        SelectPhoneNumberFragmentInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Its dialog is written with UpIdCard2Activity_MembersInjector's helper, so that helper's
     * parameter type must keep accepting this activity.
     */
    private UpIdCardViceCardAddedActivity injectMembers(UpIdCardViceCardAddedActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        UpIdCard2Activity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Fragment with only the base presenter.
     */
    private BFNumberMeFragment injectMembers(BFNumberMeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        return instance;
    }

    private BFAddAddressActivity injectMembers(BFAddAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        BFAddAddressActivity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private BFAddressManagerActivity injectMembers(BFAddressManagerActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        BFAddressManagerActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private BFContactServiceActivity injectMembers(BFContactServiceActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        BFContactServiceActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private UpIdCard3Activity injectMembers(UpIdCard3Activity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        UpIdCard3Activity_MembersInjector.injectDialog(instance, promptDialogProvider.get());
        return instance;
    }

    private GuizhouSelectRegionAddressActivity injectMembers(GuizhouSelectRegionAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        GuizhouSelectRegionAddressActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Last overload; same two-field shape as GuizhouSelectRegionAddressActivity and the other
     * address pickers.
     */
    private GZSelectAddressActivity injectMembers(GZSelectAddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        GZSelectAddressActivityInjector.injectPromptDialog(instance, promptDialogProvider.get());
        return instance;
    }

    /**
     * Adapts appComponent.repositoryManager() to a Provider. A null return becomes a NullPointerException carrying
     * this message, raised when a model is first built.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        /**
         * Held, not copied. Each get() goes through this reference, so the adapter reflects
         * whatever the AppComponent returns at call time.
         */
        private final AppComponent appComponent;

        /**
         * Receives builder.appComponent, which Builder.appComponent already checked for null, so
         * get() never dereferences a null component.
         */
        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Called once per model built, not once per injection, because each model provider that
         * calls it is wrapped in DoubleCheck.
         */
        @Override
        public IRepositoryManager get() {
            // Preconditions.checkNotNull throws NullPointerException with the given message when
            // the value is null; otherwise it returns the value unchanged.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts appComponent.rxErrorHandler() to a Provider with the same rule: a null return fails with a
     * NullPointerException rather than reaching the presenter.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        /**
         * Same ownership as the repository adapter: a reference to the builder's AppComponent,
         * read again on each get().
         */
        private final AppComponent appComponent;

        /**
         * Receives the checked AppComponent from the builder.
         */
        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Reached only while the common presenter is being built; its DoubleCheck wrapper limits
         * this to one call per component.
         */
        @Override
        public RxErrorHandler get() {
            // A null handler fails here with a NullPointerException before the common presenter's
            // factory receives it.
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters must be called before build(). When both are missing, the PresenterModule check
     * runs first, so its message is the one reported.
     */
    public static final class Builder {
        /**
         * Required. It feeds every presenter factory except the common one, along with the dialog
         * and the shared value behind appCacheProvider.
         */
        private PresenterModule commonModule;
        /**
         * Required. It backs both adapters and the InstanceFactory passed to the order, login and
         * cashier presenters.
         */
        private AppComponent appComponent;

        /**
         * Private, so builders come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * The fields stay set after this returns. Calling build() twice yields two components that
         * share the module and AppComponent but each build their own presenters, models and
         * dialog.
         */
        public ActivityComponent build() {
            // Checked here, not in initialize, so a missing module fails at build() with
            // IllegalStateException, before any provider is wired.
            if (commonModule == null) {
                throw new IllegalStateException(
                        PresenterModule.class.getCanonicalName() + " must be set");
            }
            // Same check for the AppComponent. The message uses the interface's canonical name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // All providers are wired during this constructor call, but no model or presenter
            // exists until the first injection.
            return new DaggerAppComponent(this);
        }

        /**
         * Null is rejected immediately with NullPointerException rather than at build(). A later
         * call replaces an earlier value.
         */
        public Builder presenterModule(PresenterModule commonModule) {
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same null rule as presenterModule. The value is also what InstanceFactory hands to
            // the order, login and cashier presenters.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            // Returns the same builder so that calls can be chained.
            return this;
        }

        /**
         * Alias for appComponent(AppComponent): same null check and the same field. Either name
         * may be used, and the last call wins.
         */
        public Builder initialize(AppComponent appComponent) {
            return appComponent(appComponent);
        }
    }
}
