/*
 * Shows one saved address in a list row and wires up its actions. Edit opens the add-address
 * screen in edit mode. Delete asks for confirmation and then asks the hosting activity's presenter
 * to delete the address. Checking the radio button asks the presenter to make the address the
 * default. After a delete or default change succeeds, the row asks the hosting activity to reload
 * the whole list instead of updating its own state. When the activity was opened with the
 * isNumberDetailPage extra, tapping a row posts the address on the EventBus and closes the page,
 * so the list works as a picker.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BFAddress;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.BFAddAddressActivity;
import com.tortanor.commissionagent.ui.activity.BFAddressManagerActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class BFAddressManagerItemHolder extends BaseHolder<BFAddress>  {
   @BindView(R.id.adPhone)
    TextView adPhone;
    @BindView(R.id.addressDetail)
    TextView addressDetail;
    @BindView(R.id.adNickName)
    TextView adNickName;
    @BindView(R.id.adHasDefault)
    RadioButton adHasDefault;
    @BindView(R.id.adEdit)
    View adEdit;
    @BindView(R.id.adDelete)
    View adDelete;
    @BindView(R.id.adHasDefaultTv)
    View adHasDefaultTv;




    public BFAddressManagerItemHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(BFAddress data, int position) {
        bind(data, position);
    }

    public void bind(final BFAddress address, int position) {
        // The cast requires this holder to live in the address manager activity, or it throws
        // ClassCastException; every listener below uses this activity reference and casts its
        // presenter to CommonPresenter.
        final BFAddressManagerActivity activity = (BFAddressManagerActivity) itemView.getContext();

        adPhone.setText(address.phone);
        addressDetail.setText(address.address+" "+address.detailAddress);
        adNickName.setText(address.acceptUser);
        // The listener is cleared before setChecked so that restoring the checked state of a
        // recycled row does not fire the previous row's listener and send a set-default request.
        adHasDefault.setOnCheckedChangeListener(null);
        // Only a hasDefault value of exactly 1 counts as default; any other value leaves the
        // button unchecked.
        if(address.hasDefault==1){
            adHasDefault.setChecked(true);
        }else {
            adHasDefault.setChecked(false);

        }

        adEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               BFAddAddressActivity.startEdit(activity,address);
            }
        });

        adDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialog promptDialog = new PromptDialog(activity);
                // The delete request runs only when the dialog is confirmed; the id is sent as a
                // string, and a false result leaves the list as it is.
                promptDialog.showWarnAlert(activity,"确定要删除该地址吗？" ,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CommonPresenter) activity.mPresenter).deleteAddress(address.id+"", new OrderPresenter.ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean object) {
                                if(object){
                                    activity.loadAddresses();
                                }
                            }
                        });
                    }
                });

            }
        });

        // This listener is attached after the checked state is restored, so only user changes
        // reach it; unchecking sends nothing, because a request goes out only when isChecked is
        // true.
        adHasDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ((CommonPresenter) activity.mPresenter).setAddressDefault(address.id+"", new OrderPresenter.ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean object) {
                            if(object){
                                activity.loadAddresses();
                            }
                        }
                    });
                }
            }
        });

        adHasDefaultTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label is forwarded to the radio button, so it goes through the same
                // checked-change listener as a direct tap.
                adHasDefault.performClick();
            }
        });


        // Picker mode is read from the activity's intent on every bind; without the extra, this
        // method sets no click action on the row itself.
        if(activity.getIntent().getBooleanExtra("isNumberDetailPage",false)){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(address);
                    activity.closePage();
                }
            });
        }

    }

}
