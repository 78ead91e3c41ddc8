/*
 * Holds an enable flag and a timeout, with equality, hashing and text all based on both fields.
 * The fields are public and not final, so a Config stored in a hashed collection must not be
 * changed.
 */
package config2;

public final class Config
{
    public boolean enable;
    public long timeout;
    
    public Config(final boolean enable, final long timeout) {
        this.enable = enable;
        this.timeout = timeout;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        // The same reference is equal. Any non-Config, including null, is unequal, and another
        // Config must match both fields.
        if (this != obj) {
            if (obj instanceof Config) {
                final Config config = (Config)obj;
                if (this.enable != config.enable || this.timeout != config.timeout) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The XOR folds the timeout's high 32 bits into its low bits. Example: enable=true,
        // timeout=5 gives 1*31 + 5 = 36.
        return (this.enable ? 1 : 0) * 31 + (int)(this.timeout ^ this.timeout >>> 32);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Config(enable=");
        sb.append(this.enable);
        sb.append(", timeout=");
        // The helper receives the timeout and the closing parenthesis to finish the text.
        return androidx.datastore.preferences.protobuf.StringHelpers.appendAndBuild(this.timeout, ")", sb);
    }
}
