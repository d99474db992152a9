package com.tortanor.commissionagent.model.entity;

import com.jess.arms.entity.Result;

/**
 * It adds no fields, so anything it carries comes from Result.
 */
public class LoadingHide extends Result {
    //匹配失败之后点击了反馈按钮的时候
    //1.无卡激活 2.一证五号 3.上传凭证 4.多号take photo 5.上传营业执照
}
