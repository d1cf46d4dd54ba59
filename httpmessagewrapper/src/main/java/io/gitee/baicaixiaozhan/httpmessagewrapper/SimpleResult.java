/*
 * Result type whose public no-arg instance acts as a factory. ok and fail each return a new
 * SimpleResult and never change the instance they are called on. All four values are set only
 * through the private constructor, so a built result does not change afterwards. The status is
 * only a string in the body and is never applied to the HTTP response.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper;

import org.springframework.http.HttpStatus;

/**
 * 默认的统一响应结果 code、status、message 和 data 都写入 JSON，不设置任何响应头
 */
public class SimpleResult implements UnifiedResult<Object> {

    private String code;

    private String status;

    private String message;

    private Object data;

    /**
     * Leaves every field null and is used to build results, not to be written out.
     */
    public SimpleResult() {
    }

    private SimpleResult(String code, String status, String message, Object data) {
        this.code = code;
        this.status = status;
        this.message = message;
        this.data = data;
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Object getData() {
        return this.data;
    }

    @Override
    public UnifiedResult<Object> ok() {
        // Same as ok(null): a 200 result with data null.
        return ok(null);
    }

    @Override
    public UnifiedResult<Object> ok(Object data) {
        // Code and status are both "200", and message is the reason phrase "OK".
        return new SimpleResult("200", "200", HttpStatus.OK.getReasonPhrase(), data);
    }

    @Override
    public UnifiedResult<Object> fail(String code, String status, String message) {
        // data is always null, and code, status and message are taken as given.
        return new SimpleResult(code, status, message, null);
    }
}
