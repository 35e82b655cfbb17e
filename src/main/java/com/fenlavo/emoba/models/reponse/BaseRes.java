/*
 * Plain holder of a response's success flag, message and token; the fields are public and stay
 * mutable after construction.
 */
package com.fenlavo.emoba.models.reponse;

/**
 * Common body of a service response.
 */
public class BaseRes {
    public boolean success;
    public String message;
    public String token;

    public BaseRes(boolean success, String message, String token) {
        this.success = success;
        this.message = message;
        this.token = token;
    }
}
