// Stand-in for the MVP framework com.jess.arms: the base of every screen (component, layout, views, top bar, events, permissions).
package com.jess.arms.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.a.a.AppComponent;
import com.jess.arms.c.h;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.simple.eventbus.EventBus;

/**
 * onCreate hands the global component to setupActivityComponent, lets the screen
 * set up the status bar (initStatus), sets the layout initView names (none for 0), binds
 * ButterKnife, makes the top bar's back arrow go back, registers with the EventBus and calls
 * initData. onDestroy unregisters.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    private static final int PERMISSION_REQUEST = 1;

    /** The screen's name, for its log lines. */
    protected final String TAG = getClass().getSimpleName();

    public P mPresenter;
    /** The main thread's handler, for work a screen posts with a delay. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final BehaviorSubject<Object> lifecycleSubject = BehaviorSubject.create();
    private h permissionCallback;

    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /** Sets up the status bar before the layout is shown; for screens to override. */
    protected void initStatus() {
    }

    /** The layout to show, or 0 when the screen sets its content itself. */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        setupActivityComponent(appComponent);
        initStatus();
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        View back = findTopBarView("iv_top_bar_left");
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Also shows the title in the top bar. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View titleView = findTopBarView("tv_top_bar_title");
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    private View findTopBarView(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void showToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** A toast that stays longer. */
    public void showToast2(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Asks for the permissions not yet granted. The callback gets a() when all are granted,
     * a(denied) when some are denied, b(denied) when one of them may no longer be asked for, and
     * b() when the request was cancelled.
     */
    public void requestRunTimePermission(String[] permissions, h callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.a();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        h callback = permissionCallback;
        if (requestCode != PERMISSION_REQUEST || callback == null) return;
        permissionCallback = null;
        if (grantResults.length == 0) {
            callback.b();
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                neverAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.a();
        } else if (neverAskAgain) {
            callback.b(denied);
        } else {
            callback.a(denied);
        }
    }

    /** Drops the sticky events posted with this tag. */
    public void removeEventByTag(String tag) {
        EventBus.getDefault().removeStickyEvent(Object.class, tag);
    }

    /** Drops the sticky events of this class. */
    public void removeEventByClazz(Class<?> eventClass) {
        EventBus.getDefault().removeStickyEvent(eventClass);
    }

    /** Emits once when this activity is destroyed; Rx chains bound with com.jess.arms.c.j end then. */
    public Subject<Object> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    // IView's obfuscated twins as class methods, so a screen that also implements one of the app's
    // view contracts (which carry the same defaults for fragments) inherits one body of each.
    @Override
    public void a() {
        showLoading();
    }

    @Override
    public void b() {
        hideLoading();
    }

    @Override
    public void a(@NonNull String message) {
        showMessage(message);
    }

    @Override
    public void c() {
        killMyself();
    }

    @Override
    public BaseActivity d() {
        return getActivity();
    }
}
