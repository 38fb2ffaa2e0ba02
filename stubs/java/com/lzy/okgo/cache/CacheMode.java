// Stands in for OkGo's cache.CacheMode: IF_NONE_CACHE_REQUEST lets a FileCallback use a file already saved.
package com.lzy.okgo.cache;

public enum CacheMode {
    IF_NONE_CACHE_REQUEST
}
