// Replacement for the JiGuang core's constants (cn.jiguang.* is not served under these names): the
// version of this replacement, which the server-config request carries.
package cn.jiguang.constants;

public final class ConfigConstants {
    public static final String JVERSION_NAME = "1.0.0";
    public static final int JVERSION = 100;
}
