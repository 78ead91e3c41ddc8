package cn.jiguang.commons;

import android.util.SparseArray;

public abstract class MessageUtils {
    public static String concat(String text1, int value1, String text2, int value2) {
        return new StringBuilder(text1).append(value1).append(text2).append(value2).toString();
    }

    /**
     * Puts the code under codeKey and the message under msgKey.
     */
    public static void putCodeAndMessage(int code, SparseArray arr, int codeKey, int msgKey, String msg) {
        arr.put(codeKey, code);
        arr.put(msgKey, msg);
    }
}
