package com.tortanor.commissionagent.contract.common;

/** A screen's view, under the name some screens implement. */
public interface ActivityView<T> extends CommonView {
}
