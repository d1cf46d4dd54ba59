/*
 * Registers the response interceptor and imports the body-wrapping advice, so that importing this
 * one class switches on both parts of result wrapping.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper;

import io.gitee.baicaixiaozhan.httpmessagewrapper.interceptor.ServletResponseResultKitInterceptor;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Import(UnifiedResultsWrapperAdvice.class)
@Configuration(proxyBeanMethods = false)
public class UnifiedResultConfiguration implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor runs for every handler path.
        registry.addInterceptor(new ServletResponseResultKitInterceptor());
    }

}
