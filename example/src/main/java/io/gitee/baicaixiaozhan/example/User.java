/*
 * Plain bean for the echo endpoint, with one annotated field per masking pattern plus one
 * unannotated field. The @Desensitize settings decide how each value looks in the JSON written
 * back, as the tests' expected bodies show. The getters and setters carry no logic of their own.
 */
package io.gitee.baicaixiaozhan.example;

import io.gitee.baicaixiaozhan.httpmessageconverter.annotation.Desensitize;

/**
 * 示例用户 每个脱敏类型一个字段 nickname 不脱敏
 */
public class User {

    /**
     * With no pattern given, every character is replaced, so "secret" is written as "******".
     */
    @Desensitize
    private String password;

    /**
     * "张三丰" keeps only its first character and is written as "张**".
     */
    @Desensitize(pattern = Desensitize.Pattern.FULL_NAME)
    private String name;

    /**
     * An 18-character value keeps its first and last characters and masks the 16 between them.
     */
    @Desensitize(pattern = Desensitize.Pattern.ID_CARD)
    private String idCard;

    /**
     * "13812341111" keeps its first 3 and last 4 digits and is written as "138****1111".
     */
    @Desensitize(pattern = Desensitize.Pattern.MOBILE_PHONE)
    private String mobilePhone;

    /**
     * "888812345688" keeps its first 4 and last 2 digits and is written as "8888******88".
     */
    @Desensitize(pattern = Desensitize.Pattern.FIXED_TELEPHONE)
    private String fixedTelephone;

    @Desensitize(pattern = Desensitize.Pattern.EMAIL)
    private String email;

    @Desensitize(pattern = Desensitize.Pattern.RANGE, start = "#str.indexOf('see')", end = "#str.length()-4")
    private String remark;

    /**
     * Without the annotation it is written as sent, e.g. "Al".
     */
    private String nickname;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
