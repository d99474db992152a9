/*
 * Declares a single method a returning a b_2 of Fragment.
 */
package dagger.android;

import android.app.Fragment;

public interface c {
    b_2<Fragment> a();
}
