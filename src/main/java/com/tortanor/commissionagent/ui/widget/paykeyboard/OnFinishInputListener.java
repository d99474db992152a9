/*
 * Callback that receives the six concatenated password digits once entry completes.
 */
package com.tortanor.commissionagent.ui.widget.paykeyboard;

public interface OnFinishInputListener {
	public void onInputFinished(String password);
}
