package com.tortanor.commissionagent.model.entity;

import com.jess.arms.base.BaseReq;

import java.io.Serializable;

public class OrderDistributePageReq extends BaseReq implements Serializable {
    public String tradeNo = "";//平台跟踪号",
    public String status = "";//6 订单审核拒绝 2 待审核
    /**
     * index (1 or 2) is separate from status, which holds codes such as "6" or "2" as text.
     */
    public int index;//首页 1 待开通 2审核不通过
}
