// Stand-in for the MVP framework com.jess.arms: marker of a presenter (obfuscated name of IPresenter).
package com.jess.arms.mvp;

public interface b_2 {
}
