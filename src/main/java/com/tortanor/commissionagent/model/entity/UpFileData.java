/*
 * State of one upload slot: the image path, a background icon id, the upload keys for image and
 * video, and an updated flag.
 */
package com.tortanor.commissionagent.model.entity;

public class UpFileData {
    public String fileImg;//图片地址
    public int bgIco;//图片
    public GetUpFileKey upDateObj;
    public GetUpFileKey upDateMp4Obj;
    public boolean isUpdate; //是否已经更新
}
