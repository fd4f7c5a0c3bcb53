package com.valrera.android.xsbusi.module;

/**
 * One withdraw record, from "/withdraw/list" or stored locally in table WITHDRAW_RECORD
 * (WithdrawRecordDao). status 1 success, 2 failed.
 */
public class WithdrawRecord {
    public int id;
    public String amount;
    public String date;
    /**
     * Only 1 (success) and 2 (failed) have a meaning here.
     */
    public int status;
    public String info;
    public String msg;

    public WithdrawRecord(int id, String amount, String date, int status, String info, String msg) {
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.status = status;
        this.info = info;
        this.msg = msg;
    }

    /**
     * The no-argument constructor lets JSON parsing create a record and fill its fields
     * afterwards.
     */
    public WithdrawRecord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
