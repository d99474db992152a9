package com.tortanor.commissionagent.ui.widget.popwindow;

/**
 * Called when a PromptButton of a PromptDialog sheet is pressed, after the sheet has closed.
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
