package io.gitee.baicaixiaozhan.example;

import io.gitee.baicaixiaozhan.httpmessagewrapper.UnifiedResult;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A handler that returns a UnifiedResult itself, for the tests.
 */
@RestController
public class FailController {

    private final UnifiedResult<Object> unifiedResult;

    public FailController(@Qualifier("unifiedResult") UnifiedResult<Object> unifiedResult) {
        this.unifiedResult = unifiedResult;
    }

    @GetMapping("/fail")
    public UnifiedResult<Object> fail() {
        return unifiedResult.fail("E1", "400", "bad");
    }

}
