/*
 * Registers an IgnoreResultsWrapperFilter bean that answers true for every response. It then
 * checks that the posted user comes back masked but without the result envelope.
 */
package io.gitee.baicaixiaozhan.example;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import io.gitee.baicaixiaozhan.httpmessagewrapper.filter.IgnoreResultsWrapperFilter;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class IgnoreResultsWrapperFilterTest {

    @TestConfiguration
    static class Config {
        @Bean
        IgnoreResultsWrapperFilter ignoreAll() {
            // The six arguments are body, return type, content type, converter type, request and
            // response. Returning true makes the wrapper skip the response, as the test below
            // shows.
            return (body, returnType, contentType, converterType, request, response) -> true;
        }
    }

    @Autowired
    private MockMvc mockMvc;

    @Test
    void filterReturningTrueLeavesBodyUnwrapped() throws Exception {
        // Masking still runs, since the filter affects only wrapping.
        ExampleApplicationTest.postUser(mockMvc).andExpect(content().json(ExampleApplicationTest.MASKED, true));
    }
}
