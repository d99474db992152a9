/*
 * Loads shop types through the presenter and shows them as a parent list and a child list. When
 * the result arrives, types with an empty parentId become parents, and the first parent and its
 * first child are preselected. Tapping a parent refills the child list with that parent's
 * children, and tapping a child moves the selection within that list. ok reports the selected
 * child, or else the selected parent, to the listener from setShopTypeListener, which must be set
 * before ok is pressed.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.ShopType;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectShopTypeItemAdapter;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectShopTypeDialog extends Dialog {

    @Nullable
    @BindView(R.id.childList)
    RecyclerView childList;
    @Nullable
    @BindView(R.id.parentList)
    RecyclerView parentList;
    @Nullable
    @BindView(R.id.delete)
    View delete;

    /**
     * Same object the constructor gets from presenter.rootView.d() and uses as the dialog context;
     * also serves the layout managers and the toast.
     */
    protected final BaseActivity activity;
    CommonPresenter presenter;
    OnShopTypeSelectedListener listener;
    /**
     * Children currently shown; replaced whole on each parent tap, so ok always reads what the
     * child adapter displays.
     */
    List<ShopType> childTypes = new ArrayList<>();
    List<ShopType> parentTypes = new ArrayList<>();
    /**
     * Full result from the presenter; parent taps search it for children.
     */
    List<ShopType> shopTypes;

    public SelectShopTypeDialog(CommonPresenter presenter) {
        super(presenter.rootView.d(), R.style.dialog_Common);
        activity = presenter.rootView.d();
        this.presenter = presenter;
        setContentView(R.layout.ui_dialog_select_shop_type);
        ButterKnife.bind(this);
        // Loading starts at once, and until the callback runs the lists stay empty, so ok only
        // shows the toast.
        loadShopTypes();
    }

    private void loadShopTypes() {
        presenter.getShopTypes(new OrderPresenter.ListCallback<ShopType>() {
            @Override
            public void onListResult(List<ShopType> shopTypes) {
                SelectShopTypeDialog.this.shopTypes = shopTypes;
                for (int i = 0; i < shopTypes.size(); i++) {
                    ShopType shopType = shopTypes.get(i);
                    // Turning null into "" lets the equals calls in the parent tap handler run on
                    // every item without a null check.
                    if(shopType.parentId==null){
                        shopType.parentId = "";
                    }
                    if(StringUtil.isEmpty(shopType.parentId)){
                        parentTypes.add(shopType);
                    }else {
                        // A child met before any parent is skipped, and only children of the first
                        // parent are kept: for [A(""), B(A), C(""), D(C)], parentTypes is [A, C]
                        // and childTypes is [B].
                        if(parentTypes.size()==0)continue;
                        String id = parentTypes.get(0).id;
                        if(shopType.parentId.equals(id)) {
                            childTypes.add(shopType);
                        }
                    }
                }
                // The first parent starts selected and every other parent is cleared.
                if(!AppUtils.isListEmpty(parentTypes)){
                    for (int i = 0; i < parentTypes.size(); i++) {
                        ShopType shopType = parentTypes.get(i);
                        if(i==0){
                            shopType.isSelect = true;
                        }else {
                            shopType.isSelect = false;
                        }
                    }
                }
                // Likewise the first child starts selected, so ok has a child to report as soon as
                // the lists show.
                if(!AppUtils.isListEmpty(childTypes)){
                    for (int i = 0; i < childTypes.size(); i++) {
                        ShopType shopType = childTypes.get(i);
                        if(i==0){
                            shopType.isSelect = true;
                        }else {
                            shopType.isSelect = false;
                        }
                    }
                }
                com.jess.arms.utils.ArmsUtils.configRecyclerView(parentList,new LinearLayoutManager(activity));
                com.jess.arms.utils.ArmsUtils.configRecyclerView(childList,new LinearLayoutManager(activity));

                SelectShopTypeItemAdapter parentAdapter = new SelectShopTypeItemAdapter(parentTypes);
                SelectShopTypeItemAdapter childAdapter = new SelectShopTypeItemAdapter(childTypes);
                parentList.setAdapter(parentAdapter);
                childList.setAdapter(childAdapter);

                parentAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int viewType, Object data, int position) {
                        // position indexes parentTypes, which matches the parent adapter's data
                        // because that list is never replaced.
                        ShopType shopType1 = parentTypes.get(position);
                        String id = shopType1.id;
                        List<ShopType> list = new ArrayList<>();
                        // Children are gathered from the full list by parentId; a parent with none
                        // yields an empty list and no selected child.
                        for (int i = 0; i < shopTypes.size(); i++) {
                            ShopType shopType = shopTypes.get(i);
                            if(shopType.parentId.equals(id)){
                                list.add(shopType);
                            }
                        }
                        // Selection is by id, so every parent sharing the tapped id is marked.
                        for (int i = 0; i < parentTypes.size(); i++) {
                            ShopType shopType = parentTypes.get(i);
                            if(shopType1.id.equals(shopType.id)){
                                shopType.isSelect= true;
                            }else {
                                shopType.isSelect = false;
                            }
                        }
                        // The new parent's first child is preselected: tapping C in the example
                        // above shows [D] with D selected.
                        for (int i = 0; i < list.size(); i++) {
                            ShopType shopType = list.get(i);
                            if(i==0){
                                shopType.isSelect = true;
                            }else {
                                shopType.isSelect = false;
                            }
                        }
                        // keep the child list in step with what the child adapter shows
                        childTypes = list;
                        childAdapter.setData(list);
                        parentAdapter.notifyDataSetChanged();
                    }
                });
                childAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int viewType, Object data, int position) {
                        // position indexes the current childTypes, which the parent handler keeps
                        // equal to the child adapter's list.
                        ShopType shopType1 = childTypes.get(position);
                        for (int i = 0; i < childTypes.size(); i++) {
                            ShopType shopType = childTypes.get(i);
                            // Compared by id, so children sharing an id are all marked.
                            if(shopType1.id.equals(shopType.id)){
                                shopType.isSelect= true;
                            }else {
                                shopType.isSelect = false;
                            }
                        }
                        childAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @OnClick(R.id.delete)
    public void delete() {
        dismiss();
    }

    @OnClick(R.id.ok)
    public void ok() {
        // Children win. With A and B selected, ok passes B; after tapping a parent that has no
        // children, childTypes is empty and the selected parent is passed.
        for (ShopType shopType : childTypes) {
            if(shopType.isSelect){
                // listener is not null-checked; setShopTypeListener must have been called first.
                listener.onSelect(shopType);
                dismiss();
                return;
            }
        }
        for (ShopType shopType : parentTypes) {
            if(shopType.isSelect){
                listener.onSelect(shopType);
                dismiss();
                return;
            }
        }
        // Reached only when nothing is selected, e.g. before the types have loaded or when the
        // result contained no parent.
        activity.showToast2("请选择类型");
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onBackPressed() {
        // The back key dismisses without reporting any selection.
        dismiss();
    }

    public static interface OnShopTypeSelectedListener {
        void onSelect(ShopType shopType);
    }

    public void setShopTypeListener(OnShopTypeSelectedListener listener) {
        this.listener = listener;
    }
}
