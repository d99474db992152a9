package com.tortanor.commissionagent.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.BaseEntitys2;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.base.PageBaseEntitys;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.c;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * What CommonPresenter, OrderPresenter and LoginPresenter share: the stored user's token, one
 * request whose reply's envelope is checked, and the paged list a screen binds.
 */
public abstract class AppPresenter<M> extends BasePresenter<M, c, PromptDialog> {
    RxErrorHandler rxErrorHandler;

    private DefaultAdapter listAdapter;

    private SmartRefreshLayout listRefreshLayout;

    PromptDialog listDialog;

    AppPresenter(M model, c rootView) {
        super(model, rootView);
    }

    AppPresenter(M model, c rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    /**
     * The token of the stored user, which the requests carry.
     */
    String token() {
        return new UserRepository().getUser().realmGet$token();
    }

    /**
     * Sends one request. The dialog (none when null) shows loading until the reply is in; a reply
     * with status 1 goes to onSuccess, any other status shows the reply's message; a failed
     * request goes to AppUtils.handleError (the texts of the HTTP codes, logout on a 401).
     */
    <R> void request(Observable<R> observable, PromptDialog dialog, Consumer<R> onSuccess) {
        request(observable, dialog, onSuccess, null);
    }

    /**
     * As above; onEnd then runs after the reply or the failure, whatever they were.
     */
    <R> void request(Observable<R> observable, final PromptDialog dialog, final Consumer<R> onSuccess, final Runnable onEnd) {
        if (dialog != null) {
            dialog.showLoading("加载中...");
        }
        AppUtils.subscribeNoLoading(observable, rootView, new ErrorHandleSubscriber<R>(rxErrorHandler) {
            @Override
            public void onNext(R reply) {
                if (dialog != null) {
                    dialog.dismissImmediately();
                }
                try {
                    if (checkStatus(reply, dialog)) {
                        onSuccess.accept(reply);
                    }
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                } finally {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (dialog != null) {
                    dialog.dismissImmediately();
                }
                AppUtils.handleError(rootView.d(), t, dialog);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }

    /**
     * Whether the reply's status is 1 (or it has no status). Otherwise its message shows: as an
     * alert on the dialog, or as a toast without one. Reads BaseEntity, BaseEntitys,
     * PageBaseEntitys, Status, a JsonObject and a Map alike.
     */
    boolean checkStatus(Object reply, PromptDialog dialog) {
        JsonElement tree = reply instanceof JsonElement ? (JsonElement) reply : new Gson().toJsonTree(reply);
        JsonElement status = tree.isJsonObject() ? tree.getAsJsonObject().get("status") : null;
        if (status == null || status.isJsonNull() || status.getAsDouble() == 1) {
            return true;
        }
        JsonElement message = tree.getAsJsonObject().get("message");
        String text = message == null || message.isJsonNull() ? "请求失败" : message.getAsString();
        if (dialog != null) {
            dialog.showWarnAlert(rootView.d(), text);
        } else {
            rootView.d().showToast(text);
        }
        return false;
    }

    /**
     * Keeps the list a screen shows (its adapter, its refresh layout or null, its dialog) for
     * loadPage.
     */
    void bind(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        listAdapter = adapter;
        listRefreshLayout = refreshLayout;
        listDialog = dialog;
    }

    /**
     * Loads one page of the bound list: a first page replaces the rows (with the dialog's loading
     * shown), a further page (loadMore) is appended. The refresh layout's refresh or load-more
     * ends either way. Takes the rows of a PageBaseEntitys (dataList), a BaseEntitys or a
     * BaseEntitys2 (data).
     */
    void loadPage(final boolean loadMore, Observable observable) {
        request(observable, loadMore ? null : listDialog, reply -> {
            List rows = reply instanceof PageBaseEntitys ? ((PageBaseEntitys) reply).dataList
                    : reply instanceof BaseEntitys2 ? ((BaseEntitys2) reply).data : ((BaseEntitys) reply).data;
            if (rows == null) {
                rows = new ArrayList();
            }
            if (loadMore) {
                listAdapter.addData(rows);
            } else {
                listAdapter.setData(rows);
            }
        }, () -> {
            if (listRefreshLayout == null) {
                return;
            }
            if (loadMore) {
                listRefreshLayout.finishLoadMore();
            } else {
                listRefreshLayout.finishRefresh();
            }
        });
    }
}
