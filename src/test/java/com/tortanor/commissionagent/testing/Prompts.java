package com.tortanor.commissionagent.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowDialog;

/** The prompts a screen shows (PromptDialog and other dialogs): their texts, and taps on them. */
public final class Prompts {

    private Prompts() {
    }

    /** The texts of the dialog shown last, each followed by "|"; "" when it is closed or none was shown. */
    public static String latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog) : "";
    }

    /** The texts a dialog shows, each followed by "|". */
    public static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out, null);
        return out.toString();
    }

    /** Whether a dialog that shows this text is open (others may have opened after it). */
    public static boolean showing(String text) {
        return open(text) != null;
    }

    /** Taps the button with this text (e.g. "确定") in the latest open dialog that has one. */
    public static void tap(String button) {
        tap(button, button);
    }

    /** Taps the button in the latest open dialog that shows this text. */
    public static void tap(String text, String button) {
        Dialog dialog = open(text);
        if (dialog == null) throw new AssertionError("no open dialog shows \"" + text + "\"; latest: " + latest());
        View[] found = new View[1];
        collect(dialog.getWindow().getDecorView(), new StringBuilder(), v -> {
            if (found[0] == null && button.contentEquals(((TextView) v).getText())) found[0] = v;
        });
        if (found[0] == null) throw new AssertionError("no \"" + button + "\" in " + texts(dialog));
        tap(found[0]);
    }

    /** A tap, after which the main looper runs (ButterKnife takes the next tap only then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog open(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && texts(dialog).contains(text)) return dialog;
        }
        return null;
    }

    private static void collect(View view, StringBuilder out, Consumer<View> each) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
            if (each != null) each.accept(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, each);
        }
    }
}
