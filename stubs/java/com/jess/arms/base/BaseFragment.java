// Stand-in for the MVP framework com.jess.arms: the base of every fragment (component, views, events).
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.simple.eventbus.EventBus;

/**
 * onCreate hands the global component to setupFragmentComponent and registers with
 * the EventBus; onCreateView binds ButterKnife on initView's view (when there is one);
 * onActivityCreated calls initData; onDestroy unregisters.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    public P mPresenter;
    private final BehaviorSubject<Object> lifecycleSubject = BehaviorSubject.create();

    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public void setData(@Nullable Object data) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(getContext());
        setupFragmentComponent(appComponent);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Shows the title in this fragment's top bar. */
    public void setTitle(CharSequence title) {
        int id = getResources().getIdentifier("tv_top_bar_title", "id", getContext().getPackageName());
        View titleView = id == 0 || getView() == null ? null : getView().findViewById(id);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    public void showToast(String message) {
        getBaseActivity().showToast(message);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /** Emits once when this fragment is destroyed; Rx chains bound with com.jess.arms.c.j end then. */
    public Subject<Object> provideLifecycleSubject() {
        return lifecycleSubject;
    }
}
