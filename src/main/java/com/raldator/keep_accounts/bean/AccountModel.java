/*
 * A plain bean with one getter and setter per field. AccountModelDao binds these fields to table
 * columns in field order and rebuilds them from a cursor.
 */
package com.raldator.keep_accounts.bean;

import java.util.Date;

/**
 * One bookkeeping record: a row of the ACCOUNT_MODEL table.
 */
public class AccountModel {

    /**
     * Boxed so it can be null before insert; the DAO then binds no key and writes the new row id
     * back through setId.
     */
    private Long id;
    /**
     * Stored as a double column and narrowed back to a float on read.
     */
    private float count;
    private int outIntype;
    private String detailType;
    private int picRes;
    /**
     * Stored as epoch milliseconds; a null time is stored as NULL and read back as null.
     */
    private Date time;
    private String note;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public int getOutIntype() {
        return outIntype;
    }

    public void setOutIntype(int outIntype) {
        this.outIntype = outIntype;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public int getPicRes() {
        return picRes;
    }

    public void setPicRes(int picRes) {
        this.picRes = picRes;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
