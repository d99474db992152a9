package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

/**
 * 刷新我的成长值：
 *      1.购买套餐，开通无卡业务
 *      2.刷身份证，识别成功后
 * */
public class MeRefresh implements Serializable {
}
