package com.tortanor.commissionagent.model.entity;

/**
 * page 类型
 * 0 切换首页
 * 1 切换首页，并发送携带参数（跳回到首页） 例如：点击话费充值成功，实名认证成功后
 * 2 切换首页并跳到成为代理
 * 3 切换首页并且跳到首页并实名认证
 * */
public class MainPage {
    public int page;

    /**
     * page should be one of 0 to 3 listed above, and nothing here rejects other values.
     */
    public MainPage(int page) {
        this.page = page;
    }
}
