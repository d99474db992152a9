/*
 * Copies a model file from the app's assets into internal storage and drives a native face-detect
 * library with it. The library loads when the class loads. init places the model under
 * files/face_detect, then passes its path and four int settings to nativeInit and returns that
 * code. detect hands a frame to the native side and reports through a ResultCallback, and release
 * calls nativeDestroy.
 */
package hik.business.facedetectsdk;

import android.content.Context;
import android.util.Log;

import java.io.File;

import hik.business.facedetectsdk.util.FileUtils;

public class FaceDetect {

    static {
        System.loadLibrary("face-detect");
    }

    // 初始化模型数据
    public int init(Context context, int eSerialSpeed, int delayTime, int nPixelBytes, int eGPUDivice) {
        String path = context.getFilesDir().getAbsolutePath();
        File file = new File(path + "/face_detect/");
        int init = 0;
        File modelPath = new File(path + "/face_detect/" + "ARM_model_mobile_dfr_v2.0_build20191104.bin");
        // The asset is copied when the model file is absent or its size differs from the asset.
        // A complete model file goes straight to nativeInit with the model path.
        byte[] data = FileUtils.readAsset(context, "ARM_model_mobile_dfr_v2.0_build20191104.bin");
        if (data == null || !modelPath.isFile() || modelPath.length() != data.length) {
            // 模型文件缺失或不完整时从 assets 拷贝模型文件
            file.mkdir();
            String ensureDirectoryPath = path + "/face_detect/";
            FileUtils.ensureDirectoryPath(ensureDirectoryPath);
            boolean fileResult = false;
            // Removing any old file first makes createFile build a fresh one, since createFile
            // returns true for an existing file without touching it.
            modelPath.delete();
            if (FileUtils.createFile(modelPath)) {
                if (FileUtils.writeBytes(data, modelPath)) {
                    fileResult = true;
                }
            }
            if (fileResult) {
                init = nativeInit(modelPath.getAbsolutePath(), eSerialSpeed, delayTime, nPixelBytes, eGPUDivice);
            } else {
                // -1 means the copy failed at file creation or writing, and in that case
                // nativeInit is not called.
                init = -1;
            }
        } else {
            init = nativeInit(path + "/face_detect/" + "ARM_model_mobile_dfr_v2.0_build20191104.bin", eSerialSpeed, delayTime, nPixelBytes, eGPUDivice);
        }
        // The result is logged at error level on success and failure alike.
        Log.e("SDK初始化", "nativeInit: " + init);
        return init;
    }

    // 检测图片数据，通过回调返回检测结果
    public void detect(byte[] imageData, int imgFormat, int roiWidth, int roiHeight, ResultCallback callback, boolean bLiveDetect, float posThreshold) {
        // The 512-byte output buffer goes only to the native call and is dropped afterwards.
        byte[] output = new byte[512];
        Float score = new Float(0);

        nativeGetModelData(imageData, output, imgFormat, roiWidth, roiHeight, bLiveDetect, score, posThreshold);
        // The callback receives score and the same imageData array that was passed in.
        callback.onResult(score, imageData);
    }

    // 释放模型
    public void release() {
        nativeDestroy();
    }

    private native int nativeInit(String path, int eSerialSpeed, int delayTime, int nPixelBytes, int eGPUDivice); // 初始化模型

    private native int nativeGetModelData(byte[] imageData, byte[] outDatas, int imgFormat, int roiWidth, int roiHeight, boolean bLiveDetect, Float scores, float posThreshold); // 传入图片数据，查看模型数据

    private native int nativeDestroy(); // 释放

    public interface ResultCallback {
        // score 活体检测结果值 value是传入的图片数组
        void onResult(float score, byte[] value);
    }
}
