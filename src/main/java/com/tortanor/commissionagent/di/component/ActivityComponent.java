/*
 * Declares one void injection method per screen, each taking a single activity or fragment
 * instance of an exact type, so every screen that needs dependencies has its own entry point. The
 * interface carries no annotations or module list, so which objects reach each screen depends on
 * the class that implements it. DaggerCaShierComponent shows the pattern for CaShierComponent: the
 * injection call writes provider results into the instance's fields, so it has to run before those
 * fields are read.
 */
package com.tortanor.commissionagent.di.component;

import com.tortanor.commissionagent.ui.activity.BFAddAddressActivity;
import com.tortanor.commissionagent.ui.activity.BFAddressManagerActivity;
import com.tortanor.commissionagent.ui.activity.BFContactServiceActivity;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.activity.DeleteAccountActivity;
import com.tortanor.commissionagent.ui.activity.DistributorListActivity;
import com.tortanor.commissionagent.ui.activity.ExchangeCardDetailActivity;
import com.tortanor.commissionagent.ui.activity.ExtendActivity;
import com.tortanor.commissionagent.ui.activity.FeedBackActivity;
import com.tortanor.commissionagent.ui.activity.ForgetPwdActivity;
import com.tortanor.commissionagent.ui.activity.FoutActivity;
import com.tortanor.commissionagent.ui.activity.GZSelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.GuizhouSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.HuNanSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.NoticeListActivity;
import com.tortanor.commissionagent.ui.activity.RealNameActivity;
import com.tortanor.commissionagent.ui.activity.RealNameNextActivity;
import com.tortanor.commissionagent.ui.activity.RechargeHistoryActivity;
import com.tortanor.commissionagent.ui.activity.SYSelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.SYSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.SelectGuizhouSchoolActivity;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity2;
import com.tortanor.commissionagent.ui.activity.SelectPromotionActivity;
import com.tortanor.commissionagent.ui.activity.SelectRegionActivity;
import com.tortanor.commissionagent.ui.activity.SelectTelephoneActivity;
import com.tortanor.commissionagent.ui.activity.SetPayPwdActivity;
import com.tortanor.commissionagent.ui.activity.SettingActivity;
import com.tortanor.commissionagent.ui.activity.StatusAdActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerNoticeActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCard2Activity;
import com.tortanor.commissionagent.ui.activity.UpIdCard3Activity;
import com.tortanor.commissionagent.ui.activity.UpIdCardActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCardSupplementActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCardViceCardAddedActivity;
import com.tortanor.commissionagent.ui.activity.UpdatePwdActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.fragment.BFNumberMeFragment;
import com.tortanor.commissionagent.ui.fragment.ExchangeCardPageListFragment;
import com.tortanor.commissionagent.ui.fragment.NoticeListFragment;
import com.tortanor.commissionagent.ui.fragment.SelectPhoneNumberFragment;
import com.tortanor.commissionagent.ui.fragment.ShopManagerListFragment;
import com.tortanor.commissionagent.ui.fragment.UimManagerListFragment;

public interface ActivityComponent {
    /**
     * Methods are named after their parameter types rather than overloaded, so each screen is
     * reached through a distinct name. A new screen needs a new method and import here.
     */
    void injectFoutActivity(FoutActivity activity);

    void injectCApplyBActivity(CApplyBActivity activity);

    void injectExtendActivity(ExtendActivity activity);

    void injectSelectPromotionActivity(SelectPromotionActivity activity);

    void injectSelectRegionActivity(SelectRegionActivity activity);

    void injectNoticeListActivity(NoticeListActivity activity);

    /**
     * Fragments go through the same component as activities; only the parameter type tells them
     * apart.
     */
    void injectShopManagerListFragment(ShopManagerListFragment fragment);

    void injectExchangeCardPageListFragment(ExchangeCardPageListFragment fragment);

    void injectExchangeCardDetailActivity(ExchangeCardDetailActivity activity);

    void injectSelectAddressActivity(SelectAddressActivity activity);

    void injectBFAddAddressActivity(BFAddAddressActivity activity);

    void injectSelectPhoneNumberActivity(SelectPhoneNumberActivity activity);

    void injectSelectPhoneNumberFragment(SelectPhoneNumberFragment fragment);

    void injectSelectPhoneNumberActivity2(SelectPhoneNumberActivity2 activity);

    void injectUpdatePwdActivity(UpdatePwdActivity activity);

    void injectBFAddressManagerActivity(BFAddressManagerActivity activity);

    void injectBFNumberMeFragment(BFNumberMeFragment fragment);
    void injectSelectGuizhouSchoolActivity(SelectGuizhouSchoolActivity activity);
    void injectSelectTelephoneActivity(SelectTelephoneActivity activity);
    void injectForgetPwdActivity(ForgetPwdActivity activity);
    void injectSetPayPwdActivity(SetPayPwdActivity activity);
    void injectSYSelectRegionAddressActivity(SYSelectRegionAddressActivity activity);
    void injectHuNanSelectRegionAddressActivity(HuNanSelectRegionAddressActivity activity);
    void injectGuizhouSelectRegionAddressActivity(GuizhouSelectRegionAddressActivity activity);
    void injectWeiAgentWebActivity(WeiAgentWebActivity activity);
    void injectSYSelectAddressActivity(SYSelectAddressActivity activity);
    void injectDeleteAccountActivity(DeleteAccountActivity activity);
    void injectUpIdCardActivity(UpIdCardActivity activity);
    void injectUpIdCard2Activity(UpIdCard2Activity activity);
    void injectUimManagerNoticeActivity(UimManagerNoticeActivity activity);
    void injectStatusAdActivity(StatusAdActivity activity);
    void injectFeedBackActivity(FeedBackActivity activity);
    void injectGZSelectAddressActivity(GZSelectAddressActivity activity);
    void injectRechargeHistoryActivity(RechargeHistoryActivity activity);
    void injectUimManagerActivity(UimManagerActivity activity);
    void injectUimManagerListFragment(UimManagerListFragment fragment);
    void injectUpIdCard3Activity(UpIdCard3Activity activity);
    void injectRealNameActivity(RealNameActivity activity);
    void  injectRealNameNextActivity(RealNameNextActivity activity);
    void  injectDistributorListActivity(DistributorListActivity activity);
    void  injectSettingActivity(SettingActivity activity);
    void  injectUpIdCardViceCardAddedActivity(UpIdCardViceCardAddedActivity activity);
    void  injectUpIdCardSupplementActivity(UpIdCardSupplementActivity activity);
    void  injectBFContactServiceActivity(BFContactServiceActivity activity);
    void  injectNoticeListFragment(NoticeListFragment fragment);
}
