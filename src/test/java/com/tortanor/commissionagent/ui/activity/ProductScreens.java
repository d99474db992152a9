package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps the products' job tests share: the user's main screen, a menu, the screens it leads to. */
final class ProductScreens {

    private ProductScreens() {
    }

    /** The main screen of a user logged in through the login screen (seed password abc12345). */
    static MainActivity mainOf(String username) {
        TestServer.ensureStarted();
        TestServer.reset();
        Session.login(username, "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Session.openMain().get();
    }

    /** The screen the home menu of this code opens. */
    static <T extends Activity> T menu(MainActivity main, String code, Class<T> screen) {
        HomeTeleServiceItemHolder.openByMenuType(code, main, "");
        return open(main, screen);
    }

    /** The screen the activity started last, built as the system builds it. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The intent of the screen the activity started last, once there is one. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The rows of the screen's list (R.id.recyclerView) once it holds count rows, laid out. */
    static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(count, list.getChildCount());
        return list;
    }

    /** Taps the row showing this text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                LoginJobTest.tap(clickable(list.getChildAt(i)));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether the latest dialog shows and holds this text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && LoginJobTest.texts(dialog).contains(text);
    }

    /** Taps the view of the latest dialog showing this text. */
    static void tapInDialog(String text) {
        LoginJobTest.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row itself when it takes taps, else the first view inside it that does. */
    private static View clickable(View row) {
        if (row.hasOnClickListeners()) return row;
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = clickable(((ViewGroup) row).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
