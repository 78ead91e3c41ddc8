package cn.jiguang.commons;

import android.util.SparseArray;

public abstract class MessageUtils {
    public static String i(String a, int b, String c, int d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Puts the code under codeKey and the message under msgKey.
     */
    public static void o(int code, SparseArray arr, int codeKey, int msgKey, String msg) {
        arr.put(codeKey, code);
        arr.put(msgKey, msg);
    }
}
