/*
 * Serializable equity group that holds its EquityList entries, with an int selectNum and now as a
 * display string.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;
import java.util.List;

public class  Equity implements Serializable {
    public int id;
    public String name;
    public int selectNum;
    //        当前的信息 为= 选中的数量//总数量
    public String now;
    public List<EquityList> equityList;
}
