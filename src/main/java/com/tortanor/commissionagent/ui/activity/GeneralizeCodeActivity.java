/*
 * Shows an image passed as encoded bytes in the intent extra "bitmap", with no presenter or
 * injection.
 */
package com.tortanor.commissionagent.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

public class GeneralizeCodeActivity extends BaseActivity {

    @BindView(R.id.code)
    ImageView code;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_generalize_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("充值推广");
        byte []b =  getIntent().getByteArrayExtra("bitmap");
        // decodeByteArray returns null for bytes it cannot decode; then the image view is left
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        if (bitmap != null) {
            code.setImageBitmap(bitmap);
        }
    }
}
