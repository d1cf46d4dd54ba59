/*
 * Jackson serializer that writes one annotated value in masked form. Each instance holds the
 * annotation of the member it was created for, so the pattern, index strings and mask character
 * come from that member. The value's text is masked through ReplaceKit with the same per-pattern
 * indices as the Gson adapter. RANGE indices are computed by evaluating SpEL expressions against
 * the text.
 */
package io.gitee.baicaixiaozhan.httpmessageconverter.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import io.gitee.baicaixiaozhan.httpmessageconverter.annotation.Desensitize;
import io.gitee.baicaixiaozhan.httpmessageconverter.kit.ReplaceKit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;

import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.SpelParserConfiguration;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.util.StringUtils;

/**
 * 脱敏字段序列化器
 */
public class DesensitizeSerializer extends JsonSerializer<Object> {

    private static final String VARIABLE = "str";

    /**
     * The introspector passes a Desensitize annotation here, and serialize casts it back.
     */
    private final Annotation annotation;

    private SpelParserConfiguration config;
    private ExpressionParser parser;

    public DesensitizeSerializer(Annotation annotation) {
        this.annotation = annotation;
        this.config = new SpelParserConfiguration(true, true);
        this.parser = new SpelExpressionParser(config);
    }

    @Override
    public void serialize(Object object, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // A non-text value in an Object field, such as a number, is masked as its text.
        CharSequence value = Objects.toString(object, null);
        // Null and empty text are written as they are, so a null field stays JSON null and no
        // pattern ever sees an empty string.
        if (StringUtils.isEmpty(value)) {
            gen.writeObject(value);
            return;
        }
        Desensitize desensitize = (Desensitize) annotation;
        char delimiter = desensitize.delimiter();
        String result;
        switch (desensitize.pattern()) {
            case FULL_NAME:
                result = ReplaceKit.replace(value, 1, value.length(), delimiter);
                break;
            case ID_CARD:
                result = ReplaceKit.replace(value, 1, value.length() - 1, delimiter);
                break;
            case MOBILE_PHONE:
                result = ReplaceKit.replace(value, 3, value.length() - 4, delimiter);
                break;
            case FIXED_TELEPHONE:
                result = ReplaceKit.replace(value, 4, value.length() - 2, delimiter);
                break;
            case EMAIL:
                // CharSequence has no indexOf, so the text is turned back into a String. Without
                // '@' the end index is -1, which is less than the start, so the value is written
                // unmasked.
                result = ReplaceKit.replace(value, 1, String.valueOf(value).indexOf("@"), delimiter);
                break;
            case RANGE:
                result = ReplaceKit.replace(value,
                        expressionIndex(value, desensitize.start()),
                        expressionIndex(value, desensitize.end()),
                        delimiter);
                break;
            default:
                result = ReplaceKit.replace(value, 0, value.length(), delimiter);
                break;
        }
        // The masked String is written as an ordinary JSON string value.
        gen.writeObject(result);
    }


    /**
     * Same evaluation as in the Gson factory: the text is bound as #str and the parsed
     * expression's result is converted to Integer, with a new context on each call.
     */
    private Integer expressionIndex(CharSequence source, String expressionString) {
        StandardEvaluationContext context = new StandardEvaluationContext();
        context.setVariable(VARIABLE, source);
        Expression exp = parser.parseExpression(expressionString);
        return exp.getValue(context, Integer.class);
    }
}
