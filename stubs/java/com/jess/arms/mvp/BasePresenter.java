// Stand-in for the MVP framework com.jess.arms: a presenter holding its model, its view and a dialog.
package com.jess.arms.mvp;

import java.util.List;

public class BasePresenter<M, V, D> implements IPresenter {
    public M model;
    public V rootView;
    public D promptDialog;

    public BasePresenter(M model, V rootView) {
        this.model = model;
        this.rootView = rootView;
    }

    /** Callback of a list request: the result, an error, or a change of the loading state. */
    public interface ListCallback<T> {
        void onResult(List<T> result);

        void onError(Throwable t);

        void onLoading(boolean isLoadingVisible);
    }
}
