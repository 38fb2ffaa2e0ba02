// Stands in for OkGo's convert.StringConvert: the whole body as text.
package com.lzy.okgo.convert;

import java.io.IOException;

import okhttp3.ResponseBody;

public class StringConvert {

    public String convertResponse(okhttp3.Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
