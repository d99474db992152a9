/*
 * Shows a list of PhoneNumber items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the SelectPhoneNumberHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.PhoneNumber;
import com.tortanor.commissionagent.ui.holder.SelectPhoneNumberHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectPhoneNumberAdapter extends DefaultAdapter<PhoneNumber> {

    public SelectPhoneNumberAdapter(List<PhoneNumber> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<PhoneNumber> getHolder(View v, int viewType) {
        return new SelectPhoneNumberHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_select_phone_number_item;
    }
}
