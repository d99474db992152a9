/*
 * Serializable wrapper holding the list of HomeMenu entries, null until set.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;
import java.util.List;

//首页导航
public class HomeMenues implements Serializable {
    public List<HomeMenu> apps;
}
