/*
 * Wraps one mutable CommonCacheData reference that any holder of the wrapper can read or replace.
 */
package OPT;

public final class CommonCacheDataHolder {

    public CommonCacheDataHolder() {
    }

    public CommonCacheDataHolder(CommonCacheData value) {
        this.value = value;
    }

    public CommonCacheData value;
}
