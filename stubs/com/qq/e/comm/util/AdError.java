// Stand-in for the GDT ad SDK's error (com.qq.e.comm.util.AdError): a code and a message.
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    /** How the SDK answers a load: an empty slot id is a parameter error, a non-numeric one has no ad. */
    public static AdError forSlot(String posId) {
        if (posId == null || posId.isEmpty()) return new AdError(4001, "placement id is empty");
        return posId.matches("\\d+") ? null : new AdError(4004, "no ad for placement " + posId);
    }
}
