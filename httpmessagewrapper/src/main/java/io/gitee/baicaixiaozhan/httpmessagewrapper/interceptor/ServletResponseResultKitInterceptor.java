package io.gitee.baicaixiaozhan.httpmessagewrapper.interceptor;

import io.gitee.baicaixiaozhan.httpmessagewrapper.kit.ServletResponseResultKit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Stores the current response in ServletResponseResultKit before the handler runs, so that
 * HttpServletResponseResult can set its status and headers, and clears it when the request completes.
 */
public class ServletResponseResultKitInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        ServletResponseResultKit.setHttpServletResponse(response);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // 请求结束后清除 避免线程池中的线程持有过期的响应
        ServletResponseResultKit.clear();
    }

}
