package com.tortanor.commissionagent.model.entity;

/**
 * It has no fields, so this object alone cannot tell the five listed flows apart.
 */
public class LoadingFinish {
    //识别加载的时候，点击了退出
    //1.无卡激活 2.一证五号 3.上传凭证 4.多号take photo 5.上传营业执照
}
