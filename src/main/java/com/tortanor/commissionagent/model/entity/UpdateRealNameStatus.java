package com.tortanor.commissionagent.model.entity;

/**
 * It has no fields, so this object alone cannot tell the three listed cases apart.
 */
public class UpdateRealNameStatus {
    /**
     * 更新实名认证的状态
     * 1.退出界面
     * 2.修改信息失败后，返回
     * 3.修改成功后
     * */
}
