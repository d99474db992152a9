/*
 * Acts as the startup gate. Once the runtime permission request reports any outcome, it loads the
 * splash image with a 3 s fade, waits 2 s, and runs ApkHashChecker through commonPresenter. It
 * moves on only if that check returns true. navigateAfterLogin sends the user straight to
 * MainActivity when there is no presenter, no repository or no token. When withLiving is 1 it runs
 * a face liveness check first; otherwise it validates the token. onResume exits the app on a
 * rooted device, and started keeps the sequence from running twice.
 */
package com.tortanor.commissionagent.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.module.CommonPresenterModule;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.ApkHashChecker;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.FaceLiveHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.c.h;

import java.util.List;

public class SplashActivity extends BaseActivity<LoginPresenter> implements com.jess.arms.mvp.c {

    /**
     * Set once the startup sequence has begun, so that later permission callbacks on this instance
     * return early.
     */
    boolean started = false;
    /**
     * Sets the view fully transparent, then animates alpha from 0 to 1 over 3000 ms. All four
     * listener methods are empty.
     */
    ViewPropertyAnimationFactory fadeAnimation = new ViewPropertyAnimationFactory<>(new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
            view.setAlpha(0f);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(3000);
            fadeAnim.start();
            fadeAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    });

    @BindView(R.id.img_id)
    ImageView img;

    /**
     * Requested together in initData. Every callback outcome proceeds the same way, so a denial
     * does not block startup.
     */
    public static final String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.BLUETOOTH,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.BLUETOOTH_ADMIN,
    };
    private Boolean permissionHandled = false;
    private String permissionErrorMessage = "权限获取失败";
    PromptDialog loadingDialog;
    /**
     * Used for both the APK check and the liveness check.
     */
    public CommonPresenter commonPresenter;


    /**
     * The checks run in this order so mPresenter is tested for null before its userRepository is
     * read. The token comes from a fresh UserRepository, not from the presenter's repository.
     */
    void navigateAfterLogin() {
        User user = new UserRepository().getUser();
        if (mPresenter == null //初始化出错
                || mPresenter.userRepository == null //未注入
                || StringUtil.isEmpty(user.realmGet$token())) {  //未登录
            Log.v("SplashActivity animate", "not login");
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else if (user.realmGet$withLiving() == 1) {
            commonPresenter.checkLiving(new FaceLiveHelper.FaceCompareCallback() {
                @Override
                public void onCompareFailure() {
                    // A failed face comparison logs out using this activity, and neither autoLogin
                    // nor navigation to MainActivity runs.
                    AppUtils.logout(d());
                }

                @Override
                public void onCompareSuccess() {
                    autoLogin(user);
                }
            });
        } else {
            autoLogin(user);
        }
    }

    void autoLogin(User user) {
        // Both outcomes open MainActivity and call finish so Back does not return to the splash.
        // Only the expired case adds a "msg" extra.
        mPresenter.checkToken(user.realmGet$token(), loadingDialog, new LoginPresenter.LoginCallback() {
            @Override
            public void onExpired() {
                Log.v("SplashActivity animate", "login is past");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("msg", "登录过期");
                startActivity(intent);
                finish();
            }

            @Override
            public void onSuccess() {
                //success
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launch only brought an existing task to the front, this extra instance closes at
        // once, after super.onCreate has already run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        com.tortanor.commissionagent.di.component.DaggerLoginComponent.builder()
                .initialize(appComponent)
                .commonPresenterModule(new CommonPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each of the four h callbacks calls onPermissionsResolved, so startup continues whatever
        // the permission result. The started flag absorbs any repeat calls.
        requestRunTimePermission(permissions, new h() {
            @Override
            public void a() {
                onPermissionsResolved();
            }

            @Override
            public void a(List<String> list) {
                onPermissionsResolved();
            }

            @Override
            public void b(List<String> list) {
                onPermissionsResolved();
            }

            @Override
            public void b() {
                onPermissionsResolved();
            }

        });
    }

    /**
     * These com.jess.arms.mvp.c methods have empty bodies here.
     */
    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }


    @Override
    public void a(@NonNull String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a rooted device this hands over to ArmsUtils.exitApp() and returns.
        if (DeviceUtils.isRooted()) {
            com.jess.arms.utils.ArmsUtils.exitApp();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * For example, if two callbacks both arrive, the second sees started set to true and returns.
     * The flag is set before the delayed task is posted.
     */
    public void onPermissionsResolved() {
        if (started)
            return;
        loadSplashImage();
        started = true;
        // The 2000 ms delay is shorter than the 3000 ms fade, so the APK check starts while the
        // image is still fading in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new ApkHashChecker.Builder()
                        .setActivity(d())
                        .setPresenter(commonPresenter)
                        .build()
                        .verifyApk(new OrderPresenter.ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean valid) {
                                // When the check reports false, nothing further happens here and
                                // the splash screen stays up.
                                if (valid)
                                    navigateAfterLogin();
                            }
                        });
            }
        }, 2000);

    }

    void loadSplashImage() {
        // Loads a local drawable with center cropping and high priority, and skips the disk cache.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Uses the fadeAnimation factory so the 3 s alpha fade runs when the image is shown.
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().transition(fadeAnimation);
        Glide.with(this)
                .load(R.drawable.ico_screen)
                .apply(options)
                .transition(transitionOptions)
                .into(img);
    }

    /**
     * Returns this activity; it is passed to the APK checker and to AppUtils.logout.
     */
    @Override
    public BaseActivity d() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash_layout;
    }


}
