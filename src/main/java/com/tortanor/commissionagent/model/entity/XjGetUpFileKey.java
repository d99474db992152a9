/*
 * Wraps a list of GetUpFileKey entries; the constructor stores the list reference it receives.
 */
package com.tortanor.commissionagent.model.entity;

import java.util.ArrayList;

public class XjGetUpFileKey {
    public ArrayList<GetUpFileKey> keys;

    public XjGetUpFileKey(ArrayList<GetUpFileKey> keys) {
        this.keys = keys;
    }
}
