// Stand-in for the MVP framework com.jess.arms: the server's reply envelope with one item (status 1 = success).
package com.jess.arms.base;

public class BaseEntity<T> {
    public int status;
    public String message;
    public T data;
}
