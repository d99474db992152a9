// Stand-in for the MVP framework com.jess.arms: hears how an image compression goes.
package com.jess.arms.c.a;

import java.io.File;

public interface d {
    /** Compression starts. */
    void a();

    /** The compressed file. */
    void a(File file);

    void a(Throwable e);
}
