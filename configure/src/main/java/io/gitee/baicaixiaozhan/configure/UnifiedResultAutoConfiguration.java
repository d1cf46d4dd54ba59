/*
 * Supplies a SimpleResult as the unifiedResult bean when a UnifiedResultConfiguration bean exists
 * and no other bean already has that name.
 */
package io.gitee.baicaixiaozhan.configure;

import io.gitee.baicaixiaozhan.httpmessagewrapper.SimpleResult;
import io.gitee.baicaixiaozhan.httpmessagewrapper.UnifiedResult;
import io.gitee.baicaixiaozhan.httpmessagewrapper.UnifiedResultConfiguration;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@ConditionalOnBean(UnifiedResultConfiguration.class)
@Configuration
public class UnifiedResultAutoConfiguration {

    /**
     * 不使用第三方统一响应结果框架时，加入默认的统一响应结果类
     *
     * @return 统一响应结果
     */
    @Bean("unifiedResult")
    @ConditionalOnMissingBean(name = "unifiedResult")
    public UnifiedResult<Object> unifiedResult() {
        // Any bean named unifiedResult defined elsewhere replaces this default, since the
        // condition checks the name rather than the type.
        return new SimpleResult();
    }

}
