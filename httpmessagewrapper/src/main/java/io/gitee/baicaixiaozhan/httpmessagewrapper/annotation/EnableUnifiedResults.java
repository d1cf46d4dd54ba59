/*
 * Marks a configuration class; placing it there imports UnifiedResultConfiguration, which
 * registers the response interceptor and imports the wrapping advice.
 */
package io.gitee.baicaixiaozhan.httpmessagewrapper.annotation;

import io.gitee.baicaixiaozhan.httpmessagewrapper.UnifiedResultConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(UnifiedResultConfiguration.class)
public @interface EnableUnifiedResults {
}
