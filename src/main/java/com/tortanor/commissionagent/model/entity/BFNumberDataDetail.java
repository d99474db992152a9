/*
 * Serializable option entry whose isSelect flag starts false.
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

public class BFNumberDataDetail implements Serializable {
    public int id;
    public String title;
    public String desc;
    public boolean isSelect;
}
