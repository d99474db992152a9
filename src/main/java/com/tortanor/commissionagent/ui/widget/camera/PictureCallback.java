package com.tortanor.commissionagent.ui.widget.camera;

/**
 * 定义从拍照后更新UI的规则
 */
public interface PictureCallback {
    /*
	拍照保存后UI的后续处理工作
	 */
    public void onPictureSaved(String path);
}
