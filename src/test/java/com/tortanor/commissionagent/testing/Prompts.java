package com.tortanor.commissionagent.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** The prompts a screen shows (PromptDialog and other dialogs): their texts, and taps on them. */
public final class Prompts {

    private Prompts() {
    }

    /** The texts of the dialog shown last, each followed by "|"; "" when none was shown. */
    public static String latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out, null);
        return out.toString();
    }

    /** Taps the view of the latest dialog that shows this text (e.g. "确定"). */
    public static void tap(String text) {
        View[] found = new View[1];
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder(), v -> {
            if (found[0] == null && text.contentEquals(((TextView) v).getText())) found[0] = v;
        });
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" in " + latest());
        tap(found[0]);
    }

    /** A tap, after which the main looper runs (ButterKnife takes the next tap only then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, StringBuilder out, java.util.function.Consumer<View> each) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
            if (each != null) each.accept(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, each);
        }
    }
}
