// Stand-in for the ZBar scanner module (com.zbar.lib): no camera here; the code is typed in and posted on the event bus as the scanner posts what it read.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.entity.Result;
import com.tortanor.commissionagent.model.entity.LoadingHide;

import org.simple.eventbus.EventBus;

/** Posts Result(0, text) for a read code, Result(-1, "") when the screen closes without one, then LoadingHide. */
public class CaptureActivity extends Activity {
    private EditText codeInput;
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView label = new TextView(this);
        label.setText("扫描结果");
        root.addView(label);
        codeInput = new EditText(this);
        codeInput.setSingleLine(true);
        root.addView(codeInput);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    deliver(0, code);
                }
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private void deliver(int type, String text) {
        delivered = true;
        EventBus.getDefault().post(new Result(type, text));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && !delivered) {
            delivered = true;
            EventBus.getDefault().post(new Result(-1, ""));
        }
        // as the app's own camera screens do: the form's "启动相机..." loading closes
        EventBus.getDefault().post(new LoadingHide());
        super.onDestroy();
    }
}
