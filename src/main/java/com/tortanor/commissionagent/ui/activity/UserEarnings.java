/*
 * Serializable record of one earnings entry, with name, time, amount and type all held as strings.
 */
package com.tortanor.commissionagent.ui.activity;

import java.io.Serializable;

public class UserEarnings implements Serializable {
    public String name;
    public String time;
    public String amount;
    public String type;
}
