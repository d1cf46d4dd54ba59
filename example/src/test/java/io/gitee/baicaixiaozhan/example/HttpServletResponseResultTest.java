/*
 * Swaps the unifiedResult bean for HttpServletResponseResult. That implementation reports code and
 * message in the Server-Code and Server-Message headers and writes only the data as the body. The
 * three tests cover a normal body, a failure that sets the HTTP status, and a response whose
 * status was already set.
 */
package io.gitee.baicaixiaozhan.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.gitee.baicaixiaozhan.httpmessagewrapper.HttpServletResponseResult;
import io.gitee.baicaixiaozhan.httpmessagewrapper.UnifiedResult;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class HttpServletResponseResultTest {

    @TestConfiguration
    static class Config {
        @Bean("unifiedResult")
        UnifiedResult<Object> unifiedResult() {
            return new HttpServletResponseResult();
        }
    }

    @Autowired
    private MockMvc mockMvc;

    @Test
    void sendsCodeAndMessageAsHeadersWithRawBody() throws Exception {
        // The body is the masked user itself, with no code/status/message envelope around it.
        ExampleApplicationTest.postUser(mockMvc).andExpect(status().isOk())
                .andExpect(header().string("Server-Code", "200"))
                .andExpect(header().string("Server-Message", "OK"))
                .andExpect(content().json(ExampleApplicationTest.MASKED, true));
    }

    @Test
    void failSetsStatusAndHeaders() throws Exception {
        // fail("E1", "400", "bad") turns the status string into HTTP 400, and the null data is
        // written as an empty JSON object.
        mockMvc.perform(get("/fail")).andExpect(status().isBadRequest())
                .andExpect(header().string("Server-Code", "E1"))
                .andExpect(header().string("Server-Message", "bad"))
                .andExpect(content().json("{}", true));
    }

    @Test
    void okKeepsTheStatusAlreadySet() throws Exception {
        // The 409 set by ResponseEntity survives, and the String body is written unwrapped.
        mockMvc.perform(get("/busy")).andExpect(status().isConflict()).andExpect(content().string("busy"));
    }
}
