// Stand-in for the MVP framework com.jess.arms: the server's reply envelope with a list (status 1 = success).
package com.jess.arms.base;

import java.util.List;

public class BaseEntitys<T> {
    public int status;
    public String message;
    public List<T> data;
}
