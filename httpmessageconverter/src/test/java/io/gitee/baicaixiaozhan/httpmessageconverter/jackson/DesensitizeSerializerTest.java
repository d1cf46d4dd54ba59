/*
 * Builds an ObjectMapper with Jackson's own introspector paired with
 * DesensitizeNopAnnotationIntrospector. It checks that edge-case values pass through serialization
 * unchanged.
 */
package io.gitee.baicaixiaozhan.httpmessageconverter.jackson;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import io.gitee.baicaixiaozhan.httpmessageconverter.annotation.Desensitize;

import org.junit.jupiter.api.Test;

class DesensitizeSerializerTest {

    /**
     * Each field hits one edge case: an email without '@', RANGE with no start or end given, an
     * empty string, and null.
     */
    static class Holder {
        @Desensitize(pattern = Desensitize.Pattern.EMAIL)
        public String email = "alice.example.com";
        @Desensitize(pattern = Desensitize.Pattern.RANGE)
        public String range = "secret";
        @Desensitize(pattern = Desensitize.Pattern.ID_CARD)
        public String empty = "";
        @Desensitize
        public String none;
    }

    @Test
    void leavesEmptyAndNullValuesEmailWithoutAtAndDefaultRangeUnchanged() throws Exception {
        // Passed first, Jackson's own introspector takes precedence, and the second one is
        // consulted where the first gives no answer.
        ObjectMapper mapper = new ObjectMapper().setAnnotationIntrospector(AnnotationIntrospector.pair(
                new JacksonAnnotationIntrospector(), new DesensitizeNopAnnotationIntrospector()));
        // Every value is written exactly as held, and null stays null.
        assertEquals("{\"email\":\"alice.example.com\",\"range\":\"secret\",\"empty\":\"\",\"none\":null}",
                mapper.writeValueAsString(new Holder()));
    }
}
