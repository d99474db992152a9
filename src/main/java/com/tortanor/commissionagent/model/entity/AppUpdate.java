/*
 * Serializable update notice; an absent forcedUpdating is left at the int default 0.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class AppUpdate implements Serializable {
    public String appVersion;

    public String url;
    public int forcedUpdating;
    public String description;

}
