// Stand-in for the ZBar scanner module (com.zbar.lib): the scan screen with a square frame, here the same as CaptureActivity.
package com.zbar.lib;

public class CaptureSquareActivity extends CaptureActivity {
}
