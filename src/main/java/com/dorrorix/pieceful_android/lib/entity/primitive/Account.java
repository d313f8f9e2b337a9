/*
 * Mutable, serializable account record extending BasePrimitive, with a plain getter and setter for
 * each field and no logic between them. Most fields are strings, including birthday and status, so
 * no date or value checks happen here.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

/**
 * Implements Serializable, so the whole record, its strings and its boolean, can be written with
 * Java serialization.
 */
public class Account extends BasePrimitive implements Serializable {

    private String id;
    private String avatar;
    private String birthday;
    private String email;
    private String homeCover;
    private String name;
    private String phone;
    /**
     * A primitive boolean, so an account built without a sex value reads as false, and unset
     * cannot be told apart from false.
     */
    private boolean sex;
    private String signature;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomeCover() {
        return homeCover;
    }

    public void setHomeCover(String homeCover) {
        this.homeCover = homeCover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
