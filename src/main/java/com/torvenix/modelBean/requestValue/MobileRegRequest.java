/*
 * Holds six values set in one constructor call: the ints cmd, age and gender and the strings
 * phone, code and random.
 */
package com.torvenix.modelBean.requestValue;

public class MobileRegRequest {//手机注册需要用到的数据
    private int cmd;
    private String phone;//用户手机号
    private String code;//用户输入的短信验证码
    /**
     * No range is checked, so any int age, including zero or a negative value, is stored.
     */
    private int age;//用户选择的年龄
    private int gender;//用户选择的性别
    private String random;//随机数

    /**
     * Parameters follow the field order cmd, phone, code, age, gender, random. Because age and
     * gender are adjacent ints, swapping them compiles without error.
     */
    public MobileRegRequest(int cmd, String phone, String code, int age, int gender, String random) {
        this.cmd = cmd;
        this.phone = phone;
        this.code = code;
        this.age = age;
        this.gender = gender;
        this.random = random;
    }

    public int getAge() {
        return age;
    }

    public int getCmd() {
        return cmd;
    }

    public String getCode() {
        return code;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getRandom() {
        return random;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
