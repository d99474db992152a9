/*
 * Empty class with no fields, so an instance carries no data beyond its own type.
 */
package com.tortanor.commissionagent.model.entity;

public class LocalUserUpdate {
    /**
     * 编辑完成后，检测用户信息
     **/
}
