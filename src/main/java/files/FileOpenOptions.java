/*
 * A static initializer runs five OpenOptionSupport resolve calls without keeping their results,
 * then sets openOptions to an empty array.
 */
package files;

import support.OpenOptionSupport;

import java.nio.file.OpenOption;

/**
 * OpenOption 数组持有者
 */
public abstract class FileOpenOptions {
    /**
     * 文件打开选项，为空数组
     */
    public static final OpenOption[] openOptions;

    static {
        OpenOptionSupport.resolveDefaultOption();
        OpenOptionSupport.resolveReadOption();
        OpenOptionSupport.resolveDefaultOption();
        OpenOptionSupport.resolveWriteOption();
        OpenOptionSupport.resolveAppendOption();
        openOptions = new OpenOption[0];
    }
}
