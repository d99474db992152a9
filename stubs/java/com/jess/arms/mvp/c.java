// Stand-in for the MVP framework com.jess.arms: the view side of a presenter (obfuscated name of IView).
package com.jess.arms.mvp;

import android.support.annotation.NonNull;

import com.jess.arms.base.BaseActivity;

public interface c {
    /** Shows the loading indicator. */
    void a();

    /** Hides the loading indicator. */
    void b();

    /** Shows a message to the user. */
    void a(@NonNull String message);

    /** Closes the view. */
    void c();

    /** The activity the view lives in. */
    BaseActivity d();
}
