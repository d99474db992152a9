/*
 * Inherits all WeChat callback handling from WXPayEntryActivity unchanged.
 */
package com.tortanor.commissionagent.wxapi;

public class WXEntryActivity extends WXPayEntryActivity {

}
