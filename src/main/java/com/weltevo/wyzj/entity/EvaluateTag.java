/*
 * Tag with a name, an id and a checked flag; setChecked is the only mutator, so selection can
 * change while name and id stay as loaded.
 */
package com.weltevo.wyzj.entity;

public class EvaluateTag {
    private boolean checked;
    private String evaluationName;
    private String id;

    public boolean isChecked() {
        return checked;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public String getId() {
        return id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
