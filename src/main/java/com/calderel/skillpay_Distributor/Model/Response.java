/*
 * Base of every reply type; the subclasses add only a data field, so status and message parse the
 * same way for all of them.
 */
package com.calderel.skillpay_Distributor.Model;

/**
 * The status and message every reply of the distributor API carries. Status "S" marks success.
 */
public class Response {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
