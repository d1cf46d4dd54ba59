/*
 * Builds Gson adapters that mask annotated text fields while an object is written, and leave
 * reading unchanged. For each type Gson asks about, the returned adapter wraps the next adapter in
 * the chain. Before the delegate writes, it reads each qualifying field and computes a masked
 * string through ReplaceKit according to the annotation's pattern. It stores that mask in the
 * object, and after the delegate finishes it puts every original value back. For RANGE patterns,
 * the annotation's start and end strings are evaluated as SpEL expressions through the shared
 * parser.
 */
package io.gitee.baicaixiaozhan.httpmessageconverter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.gitee.baicaixiaozhan.httpmessageconverter.annotation.Desensitize;
import io.gitee.baicaixiaozhan.httpmessageconverter.kit.ReplaceKit;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.SpelParserConfiguration;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.util.ReflectionUtils;

/**
 * 脱敏类型适配器工厂
 */
public class DesensitizeTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Name under which the field's text is bound for SpEL, so expressions refer to it as #str.
     */
    private static final String VARIABLE = "str";

    /**
     * One parser, shared by every adapter this factory creates; each expression string is parsed
     * again on every evaluation.
     */
    private SpelParserConfiguration config = new SpelParserConfiguration(true, true);
    private ExpressionParser parser = new SpelExpressionParser(config);

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would have
        // chosen without it and the wrapper never calls itself.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        Class<? super T> targetType = type.getRawType();
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // 空值没有字段可脱敏 直接交给委托适配器
                if (Objects.isNull(value)) {
                    delegate.write(out, value);
                    return;
                }
                // Only fields declared directly on the raw type are checked, not inherited ones. A
                // field qualifies if a String can be assigned to it, so CharSequence or Object
                // fields count too. Their values are kept to be put back once the delegate has
                // written.
                Map<Field, Object> originals = new HashMap<>();
                Arrays.stream(targetType.getDeclaredFields())
                        .filter(field -> field.isAnnotationPresent(Desensitize.class)
                                && field.getType().isAssignableFrom(String.class))
                        .forEach(field -> {
                            Desensitize desensitize = field.getAnnotation(Desensitize.class);
                            char delimiter = desensitize.delimiter();
                            field.setAccessible(true);
                            Object original = ReflectionUtils.getField(field, value);
                            // Objects.toString keeps null as null; a null field is not added to
                            // originals and is written as it is.
                            String targetValue = Objects.toString(original, null);
                            field.setAccessible(false);
                            if (Objects.isNull(targetValue)) {
                                return;
                            }
                            String result;
                            // Each case picks a start and an end index for ReplaceKit. For
                            // MOBILE_PHONE, "13812341111" has length 11, so indices 3 to 7 are
                            // masked, giving "138****1111". When the pair is out of order,
                            // ReplaceKit returns the text unchanged. That happens with EMAIL on
                            // text without '@', where indexOf gives -1, and with ID_CARD on a
                            // single character.
                            switch (desensitize.pattern()) {
                                case FULL_NAME:
                                    result = ReplaceKit.replace(targetValue, 1, targetValue.length(), delimiter);
                                    break;
                                case ID_CARD:
                                    result = ReplaceKit.replace(targetValue, 1, targetValue.length() - 1, delimiter);
                                    break;
                                case MOBILE_PHONE:
                                    result = ReplaceKit.replace(targetValue, 3, targetValue.length() - 4, delimiter);
                                    break;
                                case FIXED_TELEPHONE:
                                    result = ReplaceKit.replace(targetValue, 4, targetValue.length() - 2, delimiter);
                                    break;
                                case EMAIL:
                                    result = ReplaceKit.replace(targetValue, 1, targetValue.indexOf("@"), delimiter);
                                    break;
                                case RANGE:
                                    result = ReplaceKit.replace(targetValue,
                                            expressionIndex(targetValue, desensitize.start()),
                                            expressionIndex(targetValue, desensitize.end()),
                                            delimiter);
                                    break;
                                default:
                                    result = ReplaceKit.replace(targetValue, 0, targetValue.length(), delimiter);
                                    break;
                            }
                            // The original is recorded before the field is overwritten, so the
                            // finally block can restore it.
                            originals.put(field, original);
                            field.setAccessible(true);
                            // The masked string is stored into the object for the delegate to write;
                            // the original value is put back afterwards.
                            ReflectionUtils.setField(field, value, result);
                            field.setAccessible(false);
                        });
                // The finally block restores every changed field even when the delegate throws, so
                // the caller's object ends as it began.
                try {
                    delegate.write(out, value);
                } finally {
                    originals.forEach((field, original) -> {
                        field.setAccessible(true);
                        ReflectionUtils.setField(field, value, original);
                        field.setAccessible(false);
                    });
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // Reading is passed straight through; incoming JSON is never masked or checked.
                return delegate.read(in);
            }
        };
    }

    /**
     * Evaluates an annotation index string against the text bound as #str and converts the result
     * to Integer. The default "0" gives 0, and '#str.length()-4' on an 11-character value gives 7.
     * A fresh context on each call keeps the values of different fields apart.
     */
    private Integer expressionIndex(CharSequence source, String expressionString) {
        StandardEvaluationContext context = new StandardEvaluationContext();
        context.setVariable(VARIABLE, source);
        Expression exp = parser.parseExpression(expressionString);
        return exp.getValue(context, Integer.class);
    }
}
