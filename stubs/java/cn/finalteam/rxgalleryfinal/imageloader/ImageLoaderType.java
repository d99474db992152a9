// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal): the image library the gallery would draw with.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    FRESCO
}
