/*
 * Shows a bottom popup with three clickable views; each one forwards to one ShareActionListener
 * method and then dismisses the popup. The constructor inflates the layout and binds views and
 * click handlers with ButterKnife. It then sizes the window to full width and content height, and
 * makes it focusable and closable by an outside touch. showAtBottom dims the host activity before
 * showing the popup, and the dismiss listener restores it. setShareListener must be called before
 * any view is tapped, because the click handlers call the listener without a null check.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;
import com.zhy.autolayout.utils.AutoUtils;

public class PopWindowShareWx extends PopupWindow implements PopupWindow.OnDismissListener {

    @BindView(R.id.shareWxFriendsCircle)
    View shareWxFriendsCircle;
    @BindView(R.id.shareWxFriends)
    View shareWxFriends;
    @BindView(R.id.saveImg)
    View saveImg;

    protected Unbinder unbinder;
    private BaseActivity activity;
    private ShareActionListener shareListener;

    public PopWindowShareWx(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(activity).inflate(R.layout.ui_pop_select_share,
                null);
        setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // Binding works against the inflated root rather than the window, so it can run before
        // setContentView; the returned Unbinder is what onDismiss releases.
        unbinder = ButterKnife.bind(this, root);
        setOnDismissListener(this);
        AutoUtils.autoSize(root);
        setContentView(root);
        initPopWindow();
    }

    private void initPopWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A background drawable, here fully transparent (0x00000000), gives the popup something to
        // handle outside touches and the back key with.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Brings the host activity back to full opacity, undoing the 0.8 set by
                // showAtBottom.
                setActivityAlpha(activity, 1.0F);
            }
        });
    }

    /**
     * Writes alpha into the host window's attributes (0.8 draws the activity at 80% opacity) and
     * adds FLAG_DIM_BEHIND to that window; restoring 1.0 leaves the flag set.
     */
    public void setActivityAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    public void showAtBottom(View clickview) {
        this.setActivityAlpha(activity, 0.8f);
        // clickview only supplies the window to attach to; the popup is placed bottom-centred with
        // zero offsets.
        showAtLocation(clickview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.saveImg)
    public void saveImg() {
        // Throws NullPointerException if setShareListener was never called; the popup is dismissed
        // only after the listener returns.
        shareListener.onSaveImage();
        dismiss();
    }

    @OnClick(R.id.shareWxFriends)
    public void shareWxFriends() {
        shareListener.onShareFriends();
        dismiss();
    }

    @OnClick(R.id.shareWxFriendsCircle)
    public void shareWxFriendsCircle() {
        shareListener.onShareFriendsCircle();
        dismiss();
    }

    @Override
    public void onDismiss() {
        // Unbinder.EMPTY is skipped, and nulling the field afterwards turns a second call into a
        // no-op instead of the binding's "already cleared" exception.
        if (unbinder != null && unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        unbinder = null;
    }

    public interface ShareActionListener {
        void onShareFriendsCircle();

        void onShareFriends();

        void onSaveImage();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public PopWindowShareWx setShareListener(
            ShareActionListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }
}
