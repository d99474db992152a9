/*
 * Result of an equity selection; isSelect starts true, while selectIds, allPrice and errorMsg
 * start null.
 */
package com.tortanor.commissionagent.model.entity;

import java.util.List;

//  classify 0周边用户，1营销办理用户 2 无线上网， 3基础网络服务
//        及权益相关更改的参数类
public class EquitiesComboResult {
    public boolean isSelect = true;
    public List<String> selectIds;
    public String allPrice;
    public String errorMsg;
}
