package io.gitee.baicaixiaozhan.httpmessageconverter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 脱敏注解
 *
 * @see Pattern
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Documented
public @interface Desensitize {

    /**
     * 脱敏类型
     */
    Pattern pattern() default Pattern.DEFAULT;

    /**
     * 起始脱敏位置 从0开始计数
     */
    String start() default "0";

    /**
     * 结束脱敏位置 从0开始计数
     */
    String end() default "0";

    /**
     * 用于脱敏的字符
     */
    char delimiter() default '*';

    /**
     * 脱敏类型
     */
    enum Pattern {
        /**
         * 默认 全部用脱敏字符替换
         */
        DEFAULT,

        /**
         * 姓名脱敏 仅保留首字
         */
        FULL_NAME,

        /**
         * 身份证号码脱敏 仅保留首尾各一位
         */
        ID_CARD,

        /**
         * 手机号码脱敏 138****1111
         */
        MOBILE_PHONE,

        /**
         * 固定电话脱敏 8888******88
         */
        FIXED_TELEPHONE,

        /**
         * 邮箱脱敏
         */
        EMAIL,

        /**
         * SpEL表达式脱敏
         * @description 示例 '#str.indexOf('see')' '#str.length()-4'
         */
        RANGE

    }
}
