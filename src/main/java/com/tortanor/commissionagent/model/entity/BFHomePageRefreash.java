/*
 * Empty class with no fields or methods; an instance carries nothing but its type.
 */
package com.tortanor.commissionagent.model.entity;

public class BFHomePageRefreash {
}
