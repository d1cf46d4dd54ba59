package io.gitee.baicaixiaozhan.example;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Returns the posted user, so the answer shows it masked and wrapped.
 */
@RestController
public class UserController {

    @PostMapping("/user")
    public User echo(@RequestBody User user) {
        return user;
    }

}
