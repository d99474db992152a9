/*
 * Shows one phone-number offer and, on tap, reserves it for the product named in the launching
 * intent before returning it to EventBus listeners. The click listener takes the OrderPresenter
 * from the hosting activity. A number with no id is first saved with savePhoneNumByGroup, whose
 * returned id is stored on the item, and only then passed to setPhoneNumInUse. A number that
 * already has an id goes straight to setPhoneNumInUse. The item is posted and the activity
 * finished only when that call returns status 1.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.PhoneNumber;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity2;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectPhoneNumberHolder extends BaseHolder {
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.prePrice)
    TextView prePrice;
    @BindView(R.id.minCombo)
    TextView minCombo;
    @BindView(R.id.rootView)
    View rootView;

    @Override
    public void setData(Object data, int position) {
        showPhoneNumber((PhoneNumber) data, position);
    }

    public SelectPhoneNumberHolder(View itemView) {
        super(itemView);
    }

    public void showPhoneNumber(final PhoneNumber item, final int position) {
        phoneNumber.setText(item.number);
        // Each label wraps the raw value in fixed text with no formatting; for example, a price of
        // 50 shows as 价格50元.
        price.setText("价格" + item.price + "元");
        prePrice.setText("预存" + item.prePrice + "元");
        minCombo.setText("最低消费" + item.minCombo + "元");
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final OrderPresenter orderPresenter;
                // Any host other than SelectPhoneNumberActivity2 is cast to
                // SelectPhoneNumberActivity. The row must therefore live in one of those two
                // activities, or the cast throws.
                if (itemView.getContext() instanceof SelectPhoneNumberActivity2) {
                    orderPresenter = ((SelectPhoneNumberActivity2) itemView.getContext()).orderPresenter;
                } else {
                    orderPresenter = ((SelectPhoneNumberActivity) itemView.getContext()).orderPresenter;
                }
                final BaseActivity activity = (BaseActivity) itemView.getContext();
                // checkType -1 stops the tap: the stored message is shown and no request is made.
                // The refusal branches below set exactly this state, so a number refused once is
                // not retried from this row.
                if (item.checkType == -1) {
                    activity.showToast(item.message);
                    return;
                }

                // Numbers without an id are saved first, then marked as in use
                if (StringUtil.isEmpty(item.id)) {
                    orderPresenter.savePhoneNumByGroup(new OrderPresenter.ResultCallback<Status>() {
                        @Override
                        public void onResult(Status item2) {
                            // The saved record's id becomes the item's id as a string, so 123
                            // becomes "123". A later tap on the same row then takes the direct
                            // in-use path.
                            item.id = item2.id + "";
                            orderPresenter.setPhoneNumInUse(activity.getIntent().getStringExtra("productId"), item, new OrderPresenter.ResultCallback<Status>() {
                                @Override
                                public void onResult(Status inUseStatus) {
                                    // Any status other than 1 counts as a refusal. The message is
                                    // shown and recorded on the item, and the activity stays open.
                                    if (inUseStatus.status != 1) {
                                        activity.showToast(inUseStatus.message);
                                        item.checkType = -1;
                                        item.message = inUseStatus.message;
                                    } else {
                                        EventBus.getDefault().post(item);
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    }, item);
                } else {
                    orderPresenter.setPhoneNumInUse(activity.getIntent().getStringExtra("productId"), item, new OrderPresenter.ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (status.status != 1) {
                                activity.showToast(status.message);
                                item.checkType = -1;
                                item.message = status.message;
                            } else {
                                EventBus.getDefault().post(item);
                                activity.finish();
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onRelease() {

    }
}
