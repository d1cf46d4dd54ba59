/*
 * Wraps the response bodies of REST handler methods in a UnifiedResult just before message
 * conversion. supports selects the methods. beforeBodyWrite first asks the registered filters
 * whether to skip wrapping; otherwise it calls ok on the injected result bean, then writes either
 * the returned instance or its raw data.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper;

import io.gitee.baicaixiaozhan.httpmessagewrapper.filter.IgnoreResultsWrapperFilter;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class UnifiedResultsWrapperAdvice implements ResponseBodyAdvice<Object> {

    private final List<IgnoreResultsWrapperFilter> ignoreResultsWrapperFilterList;
    private final UnifiedResult<Object> unifiedResult;

    /**
     * The list receives the IgnoreResultsWrapperFilter beans. The result bean must be the one
     * named unifiedResult, and a single instance is shared by all requests.
     */
    public UnifiedResultsWrapperAdvice(List<IgnoreResultsWrapperFilter> ignoreResultsWrapperFilterList,
                                       @Qualifier("unifiedResult") UnifiedResult<Object> unifiedResult) {
        this.ignoreResultsWrapperFilterList = ignoreResultsWrapperFilterList;
        this.unifiedResult = unifiedResult;
    }

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // A null method means the parameter belongs to a constructor, which gives false. Methods
        // that already return a UnifiedResult are left alone. isAnnotationPresent sees only
        // annotations placed directly on the class, so RestController, which carries ResponseBody
        // only as a meta-annotation, is checked on its own. For example, a method returning String
        // in a plain Controller class without ResponseBody gives false.
        return Optional.ofNullable(returnType.getMethod())
                .map(method -> !UnifiedResult.class.isAssignableFrom(method.getReturnType())
                        // 声明在 RestController 类上
                        && (returnType.getDeclaringClass().isAnnotationPresent(RestController.class)
                        // 类上添加 ResponseBody 注解
                        || returnType.getDeclaringClass().isAnnotationPresent(ResponseBody.class)
                        // 方法上添加 ResponseBody 注解
                        || returnType.hasMethodAnnotation(ResponseBody.class)))
                .orElse(false);
    }

    @Override
    public Object beforeBodyWrite(final Object body,
                                  MethodParameter returnType,
                                  MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType,
                                  ServerHttpRequest request,
                                  ServerHttpResponse response) {
        // CollectionUtils.isEmpty also accepts null, so with no filters every body is wrapped;
        // anyMatch stops at the first filter that returns true.
        if (!CollectionUtils.isEmpty(this.ignoreResultsWrapperFilterList)
                && ignored(body, returnType, selectedContentType, selectedConverterType, request, response)) {
            return body;
        }
        // The shared bean is not changed; ok returns a new instance. For HttpServletResponseResult
        // this call also sets the headers.
        UnifiedResult<Object> result = this.unifiedResult.ok(body);
        // That type ignores its fields in JSON and sends code and message as headers, so the raw
        // body is written instead. So is a String body, as the String converter writes only Strings.
        if (this.unifiedResult instanceof HttpServletResponseResult
                || StringHttpMessageConverter.class.isAssignableFrom(selectedConverterType)) {
            // result.getData() == body
            return result.getData();
        }
        // For any other converter and result type, the new result object is written in place of
        // the body.
        return result;
    }

    /**
     * Called only when the filter list is not empty.
     */
    private boolean ignored(Object body,
                            MethodParameter returnType,
                            MediaType selectedContentType,
                            Class<? extends HttpMessageConverter<?>> selectedConverterType,
                            ServerHttpRequest request,
                            ServerHttpResponse response) {
        return ignoreResultsWrapperFilterList.stream()
                .anyMatch(filter -> filter.ignored(body, returnType, selectedContentType, selectedConverterType, request, response));
    }
}
