/*
 * Response type that extends BaseHttpResp and adds a data list of GetUpFileKey entries.
 */
package com.tortanor.commissionagent.model.entity;

import java.util.List;

public class HttpGetUpFileKey extends BaseHttpResp {
    public List<GetUpFileKey> data;
}
