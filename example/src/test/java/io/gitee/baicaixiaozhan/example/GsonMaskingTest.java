/*
 * Reruns the /user post with Gson as the preferred JSON mapper and expects the same wrapped,
 * masked body as with Jackson. It also serializes a User straight through the context's Gson bean
 * to check that masking changes only the output.
 */
package io.gitee.baicaixiaozhan.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "spring.mvc.converters.preferred-json-mapper=gson")
@AutoConfigureMockMvc
class GsonMaskingTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private Gson gson;

    @Test
    void masksUserWithGson() throws Exception {
        ExampleApplicationTest.postUser(mockMvc)
                .andExpect(content().json(ExampleApplicationTest.WRAPPED, true));
    }

    @Test
    void leavesTheWrittenObjectUnchanged() {
        User user = new User();
        user.setPassword("secret");
        // Gson omits null fields by default, so only password appears.
        assertEquals("{\"password\":\"******\"}", gson.toJson(user));
        // The field still holds "secret" after serialization, so masking was applied to the JSON
        // alone.
        assertEquals("secret", user.getPassword());
    }
}
