/*
 * Throttles camera frames: every third call to process runs FaceDetect.detect on the frame and
 * forwards the score and bytes to a FrameCallback. Construction stores the frame settings, init
 * sends them to FaceDetect.init, and release frees the native model.
 */
package hik.business.facedetectsdk.frame;

import android.content.Context;
import android.util.Log;

import hik.business.facedetectsdk.FaceDetect;

public class FrameProcessor {

    private int frameCount = 0;
    private FrameCallback callback;
    private FaceDetect detector;
    private int imgFormat;
    private int frameWidth;
    private int frameHeight;
    private int ePixelFormat;

    public FrameProcessor(FrameCallback callback, int imgFormat, int frameWidth, int frameHeight, int ePixelFormat) {
        detector = new FaceDetect();
        this.callback = callback;
        this.imgFormat = imgFormat;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.ePixelFormat = ePixelFormat;
    }


    public FrameProcessor(FrameCallback callback, int imgFormat, int frameWidth, int frameHeight) {
        this(callback, imgFormat, frameWidth, frameHeight, 2);
    }

    public void process(final byte[] imageData) {

        // frameCount starts at 0, so calls 1, 4, 7 and so on run detection and the two calls in
        // between are skipped.
        if (frameCount % 3 == 0) {
            detector.detect(imageData, imgFormat, frameWidth,
                    frameHeight, new FaceDetect.ResultCallback() {
                        @Override
                        public void onResult(float score, byte[] value) {
                            // score 活体检测结果值 value是人脸图片数组
                            if (callback != null) {
                                callback.onFrame(score, value);
                                Log.e("算法透传活体值",score+"--->图片数组[0]："+Integer.valueOf(value[0]).intValue());
                            }
                        }
                    }, true, 0);
        }
        frameCount++;
    }

    public int init(Context context) {
        // imgFormat, frameWidth, frameHeight and ePixelFormat fill FaceDetect.init's eSerialSpeed,
        // delayTime, nPixelBytes and eGPUDivice slots, in that order.
        return detector.init(context, imgFormat, frameWidth, frameHeight, ePixelFormat);
    }

    public void release() {
        detector.release();
    }
}
