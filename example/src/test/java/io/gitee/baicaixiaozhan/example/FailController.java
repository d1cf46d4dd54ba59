/*
 * Test-only controller that takes the bean named unifiedResult through its constructor. /fail
 * builds its answer through that bean, so its output depends on which UnifiedResult implementation
 * the context holds. /busy always answers with a plain String.
 */
package io.gitee.baicaixiaozhan.example;

import io.gitee.baicaixiaozhan.httpmessagewrapper.UnifiedResult;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Handlers for the tests: one returns a UnifiedResult itself, one a String with an error status.
 */
@RestController
public class FailController {

    private final UnifiedResult<Object> unifiedResult;

    /**
     * The qualifier picks the bean named "unifiedResult", which HttpServletResponseResultTest
     * replaces.
     */
    public FailController(@Qualifier("unifiedResult") UnifiedResult<Object> unifiedResult) {
        this.unifiedResult = unifiedResult;
    }

    @GetMapping("/fail")
    public UnifiedResult<Object> fail() {
        // fail leaves data null, and what reaches the client depends on the injected
        // implementation.
        return unifiedResult.fail("E1", "400", "bad");
    }

    @GetMapping("/busy")
    public ResponseEntity<String> busy() {
        return ResponseEntity.status(HttpStatus.CONFLICT).body("busy");
    }

}
