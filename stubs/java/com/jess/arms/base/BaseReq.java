// Stand-in for the MVP framework com.jess.arms: what requests carry (the user's token, the page number from 1, and the birthday and password some forms send).
package com.jess.arms.base;

import java.io.Serializable;

public class BaseReq implements Serializable {
    public String token;
    public int indexNO;
    public String birthday;
    public String password;
}
