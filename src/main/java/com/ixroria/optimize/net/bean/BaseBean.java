/*
 * A generic response envelope with a code, a message, a data payload and a head string. isSuccess
 * compares the code with one success code that every instance shares.
 */
package com.ixroria.optimize.net.bean;

public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    private String head;

    /**
     * Defaults to 1, and setSuccessCode changes it for all instances at once; with the default,
     * code 1 counts as success and an unset code of 0 does not.
     */
    private static int SUCCESS_CODE = 1;

    public static int getSuccessCode() {
        return SUCCESS_CODE;
    }

    public static void setSuccessCode(int successCode) {
        SUCCESS_CODE = successCode;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getHead() {
        return head;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public boolean isSuccess() {
        return getCode() == SUCCESS_CODE;
    }

    @Override
    public String toString() {
        // The text leaves out the head field.
        StringBuilder sb = new StringBuilder("Respones{");
        sb.append("code=").append(code);
        sb.append(", message='").append(message).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
