// Stands in for OkGo's model.Response: the converted body, the HTTP code (-1 without a response) and the failure.
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
