/*
 * Drives the full application context through MockMvc. It posts a user to /user and expects it
 * echoed back masked and wrapped. It also expects /fail's ready-made result not to be wrapped a
 * second time, and /busy's String body with its 409 status to pass through untouched. The static
 * request body, the expected bodies and postUser are reused by the other test classes, so changing
 * them changes those tests too.
 */
package io.gitee.baicaixiaozhan.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    /**
     * Holds one sample value per masking pattern, plus an unannotated nickname.
     */
    static final String USER = "{\"password\":\"secret\",\"name\":\"张三丰\",\"idCard\":\"110101199003071234\","
            + "\"mobilePhone\":\"13812341111\",\"fixedTelephone\":\"888812345688\",\"email\":\"alice@example.com\","
            + "\"remark\":\"I see 1234567890\",\"nickname\":\"Al\"}";

    /**
     * Expected user JSON after masking. The worked values are traced on the User fields.
     */
    static final String MASKED = "{\"password\":\"******\",\"name\":\"张**\",\"idCard\":\"1****************4\","
            + "\"mobilePhone\":\"138****1111\",\"fixedTelephone\":\"8888******88\",\"email\":\"a****@example.com\","
            + "\"remark\":\"I **********7890\",\"nickname\":\"Al\"}";

    /**
     * Matches what SimpleResult.ok(data) builds: code and status both "200", message "OK", data
     * the masked user.
     */
    static final String WRAPPED = "{\"code\":\"200\",\"status\":\"200\",\"message\":\"OK\",\"data\":" + MASKED + "}";

    @Autowired
    private MockMvc mockMvc;

    /**
     * Static so other test classes can send the same request through their own MockMvc.
     */
    static ResultActions postUser(MockMvc mockMvc) throws Exception {
        return mockMvc.perform(post("/user").contentType(MediaType.APPLICATION_JSON).content(USER));
    }

    @Test
    void wrapsUserMaskedByJackson() throws Exception {
        // Strict JSON comparison: any extra or missing field fails the test.
        postUser(mockMvc).andExpect(status().isOk())
                .andExpect(content().json(WRAPPED, true));
    }

    @Test
    void doesNotWrapUnifiedResultTwice() throws Exception {
        // The body carries status "400", but the HTTP status stays 200 because the default result
        // only writes JSON.
        mockMvc.perform(get("/fail")).andExpect(status().isOk())
                .andExpect(content().json("{\"code\":\"E1\",\"status\":\"400\",\"message\":\"bad\",\"data\":null}", true));
    }

    @Test
    void writesStringBodyUnwrapped() throws Exception {
        // A String body is written as is, and the 409 set by ResponseEntity is kept.
        mockMvc.perform(get("/busy")).andExpect(status().isConflict()).andExpect(content().string("busy"));
    }
}
