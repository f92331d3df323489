/*
 * Holds a row's imageId, name, score text and int status; only status can change after
 * construction, so a row object can be updated in place instead of rebuilt.
 */
package com.weltevo.wyzj.entity;

/**
 * A points task row of the check-in screen.
 */
public class Task {
    private int imageId;
    private String taskName;
    private String taskScore;
    private int status;

    public Task(int imageId, String taskName, String taskScore, int status) {
        this.imageId = imageId;
        this.taskName = taskName;
        this.taskScore = taskScore;
        this.status = status;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskScore() {
        return taskScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
