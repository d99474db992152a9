/*
 * Serializable entry describing one user level, with its growth threshold, display name and icon.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class UserLevelList implements Serializable {

    public String level;
    public int growthValue;
    public String levelName;
    public String icon;
}
