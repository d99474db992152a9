// Stand-in for the MVP framework com.jess.arms: a second reply envelope with a list, same shape as BaseEntitys (status 1 = success).
package com.jess.arms.base;

import java.util.List;

public class BaseEntitys2<T> {
    public int status;
    public String message;
    public List<T> data;
}
