package io.gitee.baicaixiaozhan.example;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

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

    @Test
    void masksUserWithGson() throws Exception {
        ExampleApplicationTest.postUser(mockMvc)
                .andExpect(content().json(ExampleApplicationTest.WRAPPED, true));
    }
}
