/*
 * Reports a result through the current servlet response rather than through the body. Each ok or
 * fail call sets the HTTP status, adds Server-Code and Server-Message headers on the response held
 * by ServletResponseResultKit, and then returns a new instance holding code, status, message and
 * data. An instance made by the public constructor keeps null fields, since no call changes it.
 * ServletResponseResultKit must already hold the response for the calling thread before ok or fail
 * runs.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.gitee.baicaixiaozhan.httpmessagewrapper.kit.ServletResponseResultKit;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;

/**
 * @see javax.servlet.http.HttpServletResponse
 */
@JsonIgnoreProperties
public class HttpServletResponseResult implements UnifiedResult<Object> {

    /**
     * All four fields are hidden from JSON, so serializing this object yields {} (the class annotation
     * keeps Jackson from refusing a type without properties); only headers carry code and message.
     */
    @JsonIgnore
    private String code;

    @JsonIgnore
    private String status;

    @JsonIgnore
    private String message;

    @JsonIgnore
    private Object data;

    public HttpServletResponseResult() {
    }

    /**
     * Used only by ok and fail, so each call yields a fresh, filled result instead of changing
     * this one.
     */
    private HttpServletResponseResult(String code, String status, String message, Object data) {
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
        // The status already set on the response is kept, so an error status set before stays.
        int status = ServletResponseResultKit.getHttpServletResponse().getStatus();
        // Writing back the status just read leaves it unchanged, while the code header is still
        // 200; for example, status 404 goes out with Server-Code 200.
        addHeaders("200", HttpStatus.OK.getReasonPhrase(), status);
        return new HttpServletResponseResult("200", String.valueOf(status), HttpStatus.OK.getReasonPhrase(), null);
    }

    @Override
    public UnifiedResult<Object> ok(Object data) {
        int status = ServletResponseResultKit.getHttpServletResponse().getStatus();
        addHeaders("200", HttpStatus.OK.getReasonPhrase(), status);
        return new HttpServletResponseResult("200", String.valueOf(status), HttpStatus.OK.getReasonPhrase(), data);
    }

    @Override
    public UnifiedResult<Object> fail(String code, String status, String message) {
        // The status string must name a known HTTP status: "404" parses and passes, but a
        // non-numeric string makes parseInt throw, and "999" makes HttpStatus.valueOf throw before
        // any header is set.
        addHeaders(code, message, HttpStatus.valueOf(Integer.parseInt(status)).value());
        return new HttpServletResponseResult(code, status, message, null);
    }

    /**
     * addHeader appends, so a second call on one response adds a second value to each header.
     */
    private static void addHeaders(String code, String message, int status) {
        HttpServletResponse response = ServletResponseResultKit.getHttpServletResponse();
        response.setStatus(status);
        response.addHeader("Server-Code", code);
        response.addHeader("Server-Message", message);
    }
}
