// Stand-in for the MVP framework com.jess.arms: the global component (obfuscated name of AppComponent, which extends it).
package com.jess.arms.a.a;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface a_2 {
    /** The AppManager. */
    d a();

    /** The repository manager. */
    IRepositoryManager b();

    RxErrorHandler rxErrorHandler();

    /** The image loader. */
    ImageLoader d();

    default RxErrorHandler c() {
        return rxErrorHandler();
    }

    default ImageLoader imageLoader() {
        return d();
    }

    default IRepositoryManager repositoryManager() {
        return b();
    }
}
