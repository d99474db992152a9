/*
 * Records a short video through the camera of a RecordVideoSurfaceView into a fixed file and
 * returns its path to the caller. Tapping start empties the recording folder, unlocks the view's
 * camera, configures a MediaRecorder and starts it. It then hides the button and starts a worker
 * thread. That thread shows a countdown from 5, one step per second, then calls stopRecording,
 * which locks the camera, stops and releases the recorder, and finishes with RESULT_OK and the
 * path in the videoPath extra. No Dagger component is set up for this screen.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cloudwalk.libproject.util.FileUtil;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.RecordVideoSurfaceView;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.io.File;

/**
 * 录制视频
 **/

public class RecordedVideoActivity extends BaseActivity {
    @BindView(R.id.cameraSurfaceView)
    RecordVideoSurfaceView mSurfaceView;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.countDownNumber)
    TextView countDownNumber;
    MediaRecorder mediaRecorder;
    /**
     * Folder for the recording: record() empties it before each take, and stopRecording returns
     * this path plus the file name.
     */
    public static String recordDir = "/sdcard/AKCRecorded/";
    /**
     * Seconds remaining; the loop shows 5, 4, 3, 2, 1, each for about a second, then stops once it
     * reaches 0.
     */
    int countDown = 5;
    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_record_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick(R.id.start)
    public void record() {
        FileUtil.deleteFolderFile(recordDir, false);
        Log.d(TAG, "record: 开始录制");
        // The camera must be unlocked before MediaRecorder can take it over with setCamera; it is
        // locked again on failure or when recording stops.
        mSurfaceView.camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(mSurfaceView.camera);
        // MediaRecorder needs its sources set before the output format, and the encoders and size
        // set after it, so this order matters.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.DEFAULT);
        mediaRecorder.setVideoEncoder(android.media.MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(1280, 720);//设置视频的格式和大小
        // 2 * 1024 * 1024 = 2,097,152 bits per second.
        mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        File file = new File(recordDir);
        // setOutputFile needs the folder to exist, so it is created if missing.
        if (!file.exists()) {
            file.mkdirs();
        }
        mediaRecorder.setOutputFile(file.getPath() + File.separator + "finish2.mp4");
        // prepare must succeed before start. Any exception here releases the recorder, relocks the
        // camera and returns with the start button still visible.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Triggers autofocus once after recording starts; the result is ignored.
            mSurfaceView.camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mSurfaceView.camera.lock();
            return;
        }
        // The button is hidden only after recording has started, so a failed start leaves it
        // available to try again.
        start.setVisibility(View.GONE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // countDown is read and decremented on this worker thread; the UI thread gets a copy.
                while (countDown != 0) {
                    final int shown = countDown;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //是否当前界面已经释放
                            if (isFinishing()) return;
                            countDownNumber.setText(shown + "");
                        }
                    });
                    countDown--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // stopRecording runs on this worker thread, not on the UI thread.
                stopRecording();
            }
        }).start();
    }

    public void stopRecording() {
        // mSurfaceView is null after unbind. In that case the recorder is released and no result is set.
        if (mSurfaceView == null) {
            mediaRecorder.release();
            return;
        }
        mSurfaceView.camera.lock();
        mediaRecorder.stop();
        mediaRecorder.release();
        Log.d(TAG, "stop: 录制完成");

        // The caller reads the recorded file's path from the videoPath extra of the result Intent.
        Intent intent = new Intent();
        intent.putExtra("videoPath", recordDir + "finish2.mp4");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
