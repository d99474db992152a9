// Stand-in for the MVP framework com.jess.arms: marker of a presenter, readable name.
package com.jess.arms.mvp;

public interface IPresenter {
}
