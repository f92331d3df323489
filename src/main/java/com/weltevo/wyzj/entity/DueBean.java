/*
 * Holds one numbered installment: its due and actual dates, the interest start date, and
 * principal, interest and late fee, each with an amount paid. It also holds dayInDefault and a
 * paidOff flag. Amounts and dates are Strings, so nothing here parses, compares or sums them.
 * paidOff is stored on its own rather than worked out from paid versus owed amounts. The class is
 * Serializable, and each accessor stores or returns its field unchanged.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class DueBean implements Serializable{

    /**
     * dayInDefault is text rather than a number, so any counting or comparing of it is left to the
     * caller.
     */
    private String dayInDefault;

    private String dueDate;
    private String dueDateActual;
    private String installmentInterestStartDate;
    /**
     * installmentNumber is 0 until set; nothing checks that it is positive or unique within a
     * schedule.
     */
    private int installmentNumber;
    private String interest;
    private String interestPaid;
    private String lateFee;
    private String lateFeePaid;
    /**
     * installmentstring is typed Object, so it can hold any value, and callers must cast what
     * getInstallmentstring returns.
     */
    private Object installmentstring;

    private String principal;
    private String principalPaid;

    public String getDayInDefault() {
        return dayInDefault;
    }

    public void setDayInDefault(String dayInDefault) {
        this.dayInDefault = dayInDefault;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueDateActual() {
        return dueDateActual;
    }

    public void setDueDateActual(String dueDateActual) {
        this.dueDateActual = dueDateActual;
    }

    public String getInstallmentInterestStartDate() {
        return installmentInterestStartDate;
    }

    public void setInstallmentInterestStartDate(String installmentInterestStartDate) {
        this.installmentInterestStartDate = installmentInterestStartDate;
    }

    public Object getInstallmentstring() {
        return installmentstring;
    }

    public void setInstallmentstring(Object installmentstring) {
        this.installmentstring = installmentstring;
    }

    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterestPaid() {
        return interestPaid;
    }

    public void setInterestPaid(String interestPaid) {
        this.interestPaid = interestPaid;
    }

    public String getLateFee() {
        return lateFee;
    }

    public void setLateFee(String lateFee) {
        this.lateFee = lateFee;
    }

    public String getLateFeePaid() {
        return lateFeePaid;
    }

    public void setLateFeePaid(String lateFeePaid) {
        this.lateFeePaid = lateFeePaid;
    }


    /**
     * paidOff defaults to false and changes only through setPaidOff, even when the paid amounts
     * reach the owed ones.
     */
    private boolean paidOff;

    public boolean isPaidOff() {
        return paidOff;
    }

    public void setPaidOff(boolean paidOff) {
        this.paidOff = paidOff;
    }

    public String getPrincipalPaid() {
        return principalPaid;
    }

    public void setPrincipalPaid(String principalPaid) {
        this.principalPaid = principalPaid;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }
}
