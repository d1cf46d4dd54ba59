/*
 * Contract for a result envelope of code, status, message and data, with ok and fail methods that
 * return a built result.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper;

import java.io.Serializable;

public interface UnifiedResult<T> extends Serializable {

    String getCode();

    String getStatus();

    String getMessage();

    T getData();

    UnifiedResult<T> ok();

    UnifiedResult<T> ok(T data);

    UnifiedResult<T> fail(String code, String status, String message);

}
