/*
 * Collects up to five photos for an agent, three ID-card shots, a shop-door shot and a live check,
 * then uploads them and hands the upload keys back over the event bus. Paths live in the five-slot
 * imagePaths2 array: loadImages seeds it from the "reInfos" intent extra, onActivityResult fills
 * slots 0 to 3 from the camera, and bgHeadImgResultLive fills slot 4. onOk checks the slots,
 * counts the non-empty ones into expectedCount, asks the presenter for that many keys and starts
 * uploadFiles. upImgResult counts type-204 results and, once the count reaches expectedCount,
 * posts the keys under "xjimg" and finishes.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.XjGetUpFileKey;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Deprecated
public class XJUpIdCardTestActivity extends UpIdCardActivity {


  /**
   * Slot order is fixed: 0 front of ID card, 1 back, 2 portrait, 3 shop door, 4 live check; onOk
   * and the key matching in its callback depend on it.
   */
  String[] imagePaths2 = new String[5];//记录代理商上传照片图片的地址
  @BindView(R.id.shopDoor)
  ImageView shopDoor;
  @BindView(R.id.liveEntrance)
  ImageView liveEntrance;
  /**
   * Number of non-empty slots found by the last onOk, copied into expectedCount.
   */
  int photoCount;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_xj_up_idcard_test;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setTitle("扫描上传证件");
    // A new PromptDialog is made here and replaces whatever promptDialog held before.
    promptDialog = new PromptDialog(this);
    // The confirm button stays disabled until a camera result or a live-check file arrives.
    ok.setEnabled(false);
    rightTitle.setVisibility(View.VISIBLE);
    rightTitle.setText("切为拍照");
    // The cast assumes the extra is an ArrayList of GetUpFileKey; a missing extra yields null,
    // which loadImages treats as nothing to show.
    reInfoList = (ArrayList<GetUpFileKey>) getIntent().getSerializableExtra("reInfos");//扫描的照片
    loadImages();
    cardPeople.setImageResource(getPeopleCardBackground());
  }

  /**
   * Copies each scanned path into the slot with the same index and loads it into the matching
   * ImageView; a null or empty list leaves every slot and view untouched.
   */
  @Override
  public void loadImages() {
    RequestOptions imgSettings = AppUtils.getTransformedRequestOptions();
    if (reInfoList != null && reInfoList.size() > 0) {
      for (int i = 0; i < reInfoList.size(); i++) {
        // The slot is filled before the switch, so the path is kept for onOk even though only the
        // view for that index is loaded.
        imagePaths2[i] = reInfoList.get(i).filePath;
        switch (i) {
          case 0://身份证正面
            Glide.with(this).load(reInfoList.get(0).filePath).apply(imgSettings).into(cardBefore);
            break;
          case 1://身份证反面
            Glide.with(this).load(reInfoList.get(1).filePath).apply(imgSettings).into(cardBack);
            break;
          case 2://人物头像照
            Glide.with(this).load(reInfoList.get(2).filePath).apply(imgSettings).into(cardPeople);
            break;
          case 3://门店门口照
            Glide.with(this).load(reInfoList.get(3).filePath).apply(imgSettings).into(shopDoor);
            break;
          case 4://活体验证
            Glide.with(this).load(reInfoList.get(4).filePath).apply(imgSettings).into(liveEntrance);
            break;
        }
      }
    }
  }

  /**
   * Checks the slots, counts the photos to upload and requests one upload key per photo; the
   * upload itself starts in the callback once the keys arrive.
   */
  @Override
  @OnClick(R.id.ok)
  public void onOk(View view) {
    expectedCount = 0;
    ArrayList<GetUpFileKey> fileKeys = new ArrayList<>();
    // Slot 3 (shop door) may be empty; any other empty slot stops onOk with a toast. Slot 2 first
    // takes the portrait path from the inherited imagePaths array when that entry is non-null, so
    // a portrait taken through the parent screen overrides one loaded here.
    for (int i = 0; i < imagePaths2.length; i++) {
      if (i == 2) {
        if (imagePaths[2] != null) {
          imagePaths2[2] = imagePaths[2];
        }
      }
      if (StringUtil.isEmpty(imagePaths2[i]) && i != 3) {
        showToast("请先上传所需照片");
        return;
      }
    }
    if (StringUtil.isEmpty(imagePaths2[4])) {
      showToast("请先进行活体验证");
      return;
    }

    // Example: slots [a, b, c, empty, e] give photoCount 4, so four keys are requested.
    photoCount = 0;
    for (String path : imagePaths2) {
      if (!StringUtil.isEmpty(path)) {
        photoCount++;
      }
    }
    expectedCount = photoCount;
    Log.d("onOk", "updateNumber : " + expectedCount);
    // changedFiles is set to the empty list built above; the keys used for upload come only from
    // the presenter callback.
    changedFiles = fileKeys;
    // expectedCount is passed as the number of keys wanted, and upImgResult later compares its
    // success count against the same value.
    mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
      @Override
      public void onResult(List<GetUpFileKey> values) {
        // Kept so upImgResult can post these keys once every upload has reported back.
        uploadedKeys = values;
        // Returned keys are matched in order to the non-empty slots, skipping an empty shop-door slot.
        int slot = 0;
        // With slots [a, b, c, empty, e] and four keys, keys 0 to 2 get a, b and c, then the loop
        // steps past slot 3 and key 3 gets e.
        for (int i = 0; i < values.size(); i++) {
          while (StringUtil.isEmpty(imagePaths2[slot])) {
            slot++;
          }
          values.get(i).filePath = imagePaths2[slot++];
        }
        GetUpFileKey[] tArray = new GetUpFileKey[values.size()];
        values.toArray(tArray);
        // The keys now carry local paths; promptDialog is passed so the presenter can use it while
        // uploading.
        mPresenter.uploadFiles(tArray, promptDialog);
      }

      @Override
      public void onError(Throwable throwable) {
        // Errors from the key request go to the shared handler with the same dialog, and no upload
        // starts.
        AppUtils.handleError(XJUpIdCardTestActivity.this, throwable, promptDialog);
      }

      @Override
      public void onLoading(boolean b) {
      }
    }, expectedCount);
  }


  /**
   * Opens the custom camera in mode 5; request code 5 is what onActivityResult maps to the
   * shop-door slot.
   */
  @OnClick(R.id.shopDoor)
  public void shopDoor(View v) {
    // The loading prompt is dismissed again at the top of onActivityResult.
    promptDialog.showLoading("启动相机...");
    Intent intent = new Intent(this, CustomCameraActivity.class);
    intent.putExtra("type", 5);
    startActivityForResult(intent, 5);
  }

  /**
   * Shows the loading prompt and starts the inherited live check, whose resulting File arrives in
   * bgHeadImgResultLive.
   */
  @OnClick(R.id.liveEntrance)
  public void liveEntrance(View v) {
    promptDialog.showLoading("启动相机...");
    startLiveCheck();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Dismissed before the null check so the camera loading prompt closes even when no data comes
    // back.
    promptDialog.dismissImmediately();
    if (data == null) {
      Logger.d("real name activity intent is null");
      return;
    }
    // Request codes 1, 2, 3 and 5 fill slots 0, 1, 2 and 3; slot 4 is never filled here.
    if (resultCode == Activity.RESULT_OK) {
      String filePath = data.getStringExtra("path");
      if (requestCode == 1) {//身份证正面
        Glide.with(this).load(filePath).apply(AppUtils.getTransformedRequestOptions()).into(cardBefore);
        imagePaths2[0] = filePath;
      } else if (requestCode == 2) {//身份证反面
        Glide.with(this).load(filePath).apply(AppUtils.getTransformedRequestOptions()).into(cardBack);
        imagePaths2[1] = filePath;
      } else if (requestCode == 3) {//身份证人物头像
        Glide.with(this).load(filePath).apply(AppUtils.getTransformedRequestOptions()).into(cardPeople);
        imagePaths2[2] = filePath;
      } else if (requestCode == 5) {//门口
        Glide.with(this).load(filePath).apply(AppUtils.getTransformedRequestOptions()).into(shopDoor);
        imagePaths2[3] = filePath;
      }
      // Any OK result with data enables the button, including a request code not matched above.
      ok.setEnabled(true);
      ok.setBackgroundResource(R.drawable.bt_shape_blue);
    }
  }

  /**
   * Runs on the main thread for every Result posted on the bus, counting only results of type 204;
   * other types are logged and ignored.
   */
  @Override
  @Subscriber(mode = ThreadMode.MAIN)
  public synchronized void upImgResult(Result result) {
    if (result.type == 204) {
      uploadedCount++;
    }
    Log.d("upImgResult", "imageSizeCallBack : " + uploadedCount);
    Log.d("upImgResult", "type : " + result.type);
    // Example: with expectedCount 4, the fourth type-204 result passes this check, and the counter
    // is reset so a later round starts from 0.
    if (result.type == 204 && uploadedCount >= expectedCount) {
      if (!this.isFinishing()) {
        Log.d("upImgResult", "up img finish ");
        uploadedCount = 0;
        promptDialog.dismissImmediately();
        // The keys are copied into a new list before wrapping, so the posted object does not share
        // uploadedKeys' list.
        ArrayList<GetUpFileKey> fileKeys = new ArrayList<>();
        fileKeys.addAll(uploadedKeys);
        XjGetUpFileKey mList = new XjGetUpFileKey(fileKeys);
        EventBus.getDefault().post(mList, "xjimg");
        finish();
      }
    }
  }

  /**
   * Receives the live-check image from the bus, shows it and stores its path in slot 4, which onOk
   * requires before uploading.
   */
  @Override
  @Subscriber(mode = ThreadMode.MAIN)
  public void bgHeadImgResultLive(File file) {
    Glide.with(this).load(file).apply(AppUtils.getTransformedRequestOptions()).into(liveEntrance);
    imagePaths2[4] = file.getPath();
    ok.setEnabled(true);
    ok.setBackgroundResource(R.drawable.bt_shape_blue);
  }


}
