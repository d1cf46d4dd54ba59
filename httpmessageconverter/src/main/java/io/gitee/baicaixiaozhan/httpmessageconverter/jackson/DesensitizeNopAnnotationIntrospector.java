/*
 * Gives Jackson a DesensitizeSerializer, carrying the member's own annotation, for each annotated
 * member whose type can receive a String. Every other lookup returns null, which leaves the choice
 * of serializer to Jackson as it would otherwise make it.
 */
package io.gitee.baicaixiaozhan.httpmessageconverter.jackson;

import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.NopAnnotationIntrospector;

import io.gitee.baicaixiaozhan.httpmessageconverter.annotation.Desensitize;

/**
 * 用于获取脱敏注解处理器
 */
public class DesensitizeNopAnnotationIntrospector extends NopAnnotationIntrospector {
    @Override
    public Object findSerializer(Annotated am) {
        // 目前仅支持field
        // 已经被注解进行修饰
        // 仅处理可赋值 String 的类型 与 Gson 一致
        if (null != am && am.hasAnnotation(Desensitize.class) && am.getRawType().isAssignableFrom(String.class)) {
            return new DesensitizeSerializer(am.getAnnotation(Desensitize.class));
        }
        return null;
    }
}
