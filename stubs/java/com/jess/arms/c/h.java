// Stand-in for the MVP framework com.jess.arms: the answer to BaseActivity.requestRunTimePermission.
package com.jess.arms.c;

import java.util.List;

public interface h {
    /** All permissions are granted. */
    void a();

    /** These were denied; they may be asked for again. */
    void a(List<String> deniedPermissions);

    /** These were denied, and one of them may no longer be asked for (the user must allow it in the settings). */
    void b(List<String> deniedPermissions);

    /** The request was cancelled without an answer. */
    void b();
}
