/*
 * Write-only form: it has setters but no getters, so its values leave the app only when it is
 * serialized as the request body.
 */
package com.wg.fang.http.entity.main;

/**
 * 委托表单: the body of POST api/entrust. named is Sell, Rent, Loan, Certificate or Evaluate.
 */
public class EntrustForm {
    private int cityId;
    private String cityName;
    private String name;
    private String mobile;
    /**
     * code is a boxed Integer, so it stays null, not 0, until it is set.
     */
    private Integer code;
    private String demand;
    private String named;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setNamed(String named) {
        this.named = named;
    }
}
