/*
 * Groups sub-trade entries under a card type, which defaults to "vice_card".
 */
package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubTrade implements Serializable {
    public String type = "vice_card";//主卡传main_card 附卡传vice_card
    /**
     * data starts as an empty list, so callers can add entries without a null check.
     */
    public List<SubTradeData> data = new ArrayList<>();
}
