/*
 * Wraps a single customer_service string with a getter and setter; nothing is converted or
 * checked.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import java.io.Serializable;

public class ConfigDemandBean implements Serializable {
    /**
     * Public field, so callers can write it without going through the setter.
     */
    public String customer_service;

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }
}
