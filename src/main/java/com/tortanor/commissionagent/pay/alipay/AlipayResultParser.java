package com.tortanor.commissionagent.pay.alipay;

import java.util.Map;

/**
 * Reads the result map that the Alipay SDK's PayTask.payV2 returns; "resultStatus" "9000" means
 * the payment succeeded.
 */
public class AlipayResultParser {
    private final Map<String, String> rawResult;
    private String resultStatus;

    public AlipayResultParser(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
