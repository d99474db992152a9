/*
 * Uploads a batch of local files and tells a listener once all have finished. uploadFiles requests
 * one key per path, attaches each path to the key at the same index and starts the upload.
 * "xjImgResult" bus events of type 204 are then counted, and when the count reaches the number of
 * keys the listener receives the key list. The instance is on the bus from construction, and
 * setListener must be called before the batch completes to be notified.
 */
package com.tortanor.commissionagent.util;

import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MultiFileUploader {
    BaseActivity activity;
    CommonPresenter presenter;
    UploadCallback listener;
    int uploadedCount = 0;
    List<GetUpFileKey> fileKeys;

    public MultiFileUploader(BaseActivity activity, CommonPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        EventBus.getDefault().register(this);
    }

    /**
     * A null or empty list throws before any request is made.
     */
    public void uploadFiles(List<String> filePaths) {
        if (AppUtils.isListEmpty(filePaths)) {
            throw new NullPointerException("file paths is not to null");
        }

        presenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> list) {
                // Key i takes path i, so the request must return no more keys than there are
                // paths.
                for (int i = 0 ; i < list.size(); i++) {
                    list.get(i).filePath = filePaths.get(i);
                }

                GetUpFileKey[] upFileKeys = new GetUpFileKey[list.size()];
                list.toArray(upFileKeys);
                fileKeys = list;
                // The count restarts here, so type-204 events that arrive before the keys are
                // known are not counted toward the batch. With three paths, the third counted
                // event completes it.
                uploadedCount = 0;
                presenter.uploadFiles(upFileKeys, null);
            }

            @Override
            public void onLoading(boolean hasFailed) {

            }

            @Override
            public void onError(Throwable throwable) {
                AppUtils.handleError(activity, throwable, null);
            }
        }, filePaths.size());
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "xjImgResult")
    public synchronized void upImgResult(Result result) {
        if (result.type == 204) {
            uploadedCount++;
        }

        // Relies on fileKeys being set by uploadFiles. Once the batch is complete the uploader
        // leaves the event bus, so later results reach it no more.
        if (result.type == 204 && fileKeys != null && uploadedCount >= fileKeys.size()) {
            EventBus.getDefault().unregister(this);
            if (activity.isFinishing()) {
                return;
            }
            if (listener != null) {
                listener.onAllUploaded(fileKeys);
            }
        }
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }

    public interface UploadCallback {
        void onAllUploaded(List<GetUpFileKey> keys);
    }

}
