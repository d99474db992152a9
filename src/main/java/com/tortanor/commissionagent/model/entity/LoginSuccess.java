/*
 * Empty class with no fields, so an instance carries no data beyond its own type.
 */
package com.tortanor.commissionagent.model.entity;

public class LoginSuccess {
    /**
     * 登录成功后，通知
     */
}
