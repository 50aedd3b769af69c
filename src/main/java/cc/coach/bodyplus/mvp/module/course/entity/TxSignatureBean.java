/*
 * Plain serializable holder with one string field; the value is stored and returned unchanged, and
 * stays null until set.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 腾讯云点播上传签名
 */
public class TxSignatureBean implements Serializable {

    private String signature;//签名

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
