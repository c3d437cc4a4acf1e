/*
 * Response holding a code, a message, a ManagerId ext and a Data with pushAddr and playAddr1
 * strings.
 */
package com.obbero.core.bean.json;

import com.obbero.core.bean.ManagerId;

public class PushAddressJsonBean {
    public String code;

    public Data data;
    public ManagerId ext;

    public String message;

    public static class Data {
        public String pushAddr;
        public String playAddr1;

    }


}
