/*
 * Extension point for skipping the wrapping: the advice gathers every bean of this type and
 * returns the body unchanged when any one returns true.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper.filter;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;

public interface IgnoreResultsWrapperFilter {

    /**
     * Receives the same arguments as beforeBodyWrite, so the body may be null.
     */
    boolean ignored(final Object body,
                    MethodParameter returnType,
                    MediaType selectedContentType,
                    Class<? extends HttpMessageConverter<?>> selectedConverterType,
                    ServerHttpRequest request,
                    ServerHttpResponse response);

}
