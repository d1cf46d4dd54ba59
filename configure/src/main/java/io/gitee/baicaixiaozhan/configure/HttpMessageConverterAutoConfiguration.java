/*
 * Adds desensitizing hooks to the JSON mappers that Spring Boot auto-configures, using bean
 * post-processors that change matching beans before their initialization callbacks run. One nested
 * configuration pairs each ObjectMapper bean's annotation introspector with
 * DesensitizeNopAnnotationIntrospector. The other registers DesensitizeTypeAdapterFactory on each
 * GsonBuilder bean. Each applies only when its library is on the classpath, a bean of its type
 * exists, and the preferred-json-mapper property names it or is unset, so with the property unset
 * both can be active.
 */
package io.gitee.baicaixiaozhan.configure;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.gitee.baicaixiaozhan.httpmessageconverter.gson.DesensitizeTypeAdapterFactory;
import io.gitee.baicaixiaozhan.httpmessageconverter.jackson.DesensitizeNopAnnotationIntrospector;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.gson.GsonAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.context.annotation.Configuration;

/**
 * Running after the Jackson and Gson auto-configurations lets the ConditionalOnBean checks below
 * see the ObjectMapper and Gson beans those configurations define.
 */
@Configuration(proxyBeanMethods = false)
// 处理顺序
@AutoConfigureAfter({JacksonAutoConfiguration.class, GsonAutoConfiguration.class})
public class HttpMessageConverterAutoConfiguration {

    static final String PREFERRED_MAPPER_PROPERTY = "spring.mvc.converters.preferred-json-mapper";

    @Configuration(proxyBeanMethods = false)
    @ConditionalOnClass(ObjectMapper.class)
    @ConditionalOnBean(ObjectMapper.class)
    @ConditionalOnProperty(name = PREFERRED_MAPPER_PROPERTY, havingValue = "jackson", matchIfMissing = true)
    static class CustomJacksonWrapper implements BeanPostProcessor {

        @Override
        public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
            if (bean instanceof ObjectMapper) {
                ObjectMapper objectMapper = (ObjectMapper) bean;
                AnnotationIntrospector introspector = objectMapper.getSerializationConfig().getAnnotationIntrospector();
                // pair keeps the existing introspector as primary, so its answers win and the
                // desensitize introspector is consulted only as a fallback.
                AnnotationIntrospector allIntrospector = AnnotationIntrospector.pair(introspector, new DesensitizeNopAnnotationIntrospector());
                objectMapper.setAnnotationIntrospector(allIntrospector);
                return objectMapper;
            }
            return bean;
        }
    }

    @Configuration(proxyBeanMethods = false)
    @ConditionalOnClass(Gson.class)
    @ConditionalOnBean(Gson.class)
    @ConditionalOnProperty(name = PREFERRED_MAPPER_PROPERTY, havingValue = "gson", matchIfMissing = true)
    static class CustomGsonWrapper implements BeanPostProcessor {

        @Override
        public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
            // Matches the builder rather than Gson itself, so any Gson later built from this
            // builder carries the factory.
            if (bean instanceof GsonBuilder) {
                GsonBuilder gsonBuilder = (GsonBuilder) bean;
                gsonBuilder.registerTypeAdapterFactory(new DesensitizeTypeAdapterFactory());
                return gsonBuilder;
            }
            return bean;
        }

    }

}
