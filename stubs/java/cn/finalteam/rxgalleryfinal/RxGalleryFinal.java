// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal): picks one image through the system's picker (or camera) and hands it to the subscriber.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.model.AspectRatio;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

public class RxGalleryFinal {
    /** The subscriber of the picker that is open; the next openGallery replaces it. */
    private static RxBusResultDisposable<ImageRadioResultEvent> pending;

    private final Context context;
    private boolean onlyCamera;
    private RxBusResultDisposable<ImageRadioResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    /** One image at a time: the only mode here. */
    public RxGalleryFinal radio() {
        return this;
    }

    /** Ratios for cropping, which this picker is not asked to do. */
    public RxGalleryFinal cropAspectRatioOptions(int selectedIndex, AspectRatio... aspectRatios) {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal onlyCamera() {
        onlyCamera = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RxGalleryFinal subscribe(RxBusResultDisposable subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        if (pending != null) {
            pending.dispose();
        }
        pending = subscriber;
        Intent intent = new Intent(context, MediaActivity.class).putExtra(MediaActivity.EXTRA_ONLY_CAMERA, onlyCamera);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Called by the picker screen with the picked file. */
    public static void deliver(String path) {
        RxBusResultDisposable<ImageRadioResultEvent> subscriber = pending;
        pending = null;
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.onNext(new ImageRadioResultEvent(new ImageCropBean(path)));
            subscriber.dispose();
        }
    }
}
