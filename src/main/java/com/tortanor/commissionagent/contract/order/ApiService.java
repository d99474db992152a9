package com.tortanor.commissionagent.contract.order;

/** OrderModel's requests under the name OrderModel implements. */
public interface ApiService extends OrderContract {
}
