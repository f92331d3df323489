/*
 * All four values are set once in the constructor and there are no getters. They are therefore
 * read only by something that reads fields directly, such as a JSON serializer.
 */
package com.weltevo.wyzj.entity;

/**
 * Request body of memberstorecertification/app-update: a renewed certificate.
 */
public class CommitApprove {
    private String image;
    private String number;
    private int type;
    /**
     * The date is passed as text.
     */
    private String validDate;

    public CommitApprove(String image, String number, int type, String validDate) {
        this.image = image;
        this.number = number;
        this.type = type;
        this.validDate = validDate;
    }
}
